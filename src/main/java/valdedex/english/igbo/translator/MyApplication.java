/*
 * Keeps at most one preloaded app-open ad and the most recently started activity, and shows the ad
 * over that activity each time the process comes to the foreground. In onCreate it registers for
 * both per-activity callbacks and process lifecycle events and starts the first load. After each
 * foreground event it requests a new ad, whether or not one was shown.
 */
package valdedex.english.igbo.translator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows the app-open ad over the started activity each time the app comes to the foreground
 * (MyApplication_LifecycleAdapter forwards ON_START of ProcessLifecycleOwner), then loads the next.
 */
public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Null while nothing is loaded, after a failed load, or once the ad has been handed to show.
     */
    private AppOpenAd appOpenAd;
    /**
     * Set on each activity start and cleared only when that same activity is destroyed, so a later
     * started activity is not lost.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAppOpenAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (appOpenAd != null && currentActivity != null) {
            // The field is cleared before showing so the same ad object is never shown twice.
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.show(currentActivity);
        }
        loadAppOpenAd();
    }

    private void loadAppOpenAd() {
        AppOpenAd.load(this, getResources().getString(R.string.admob_appopen), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the next foreground shows no ad and just retries the
                        // load.
                        appOpenAd = null;
                    }
                });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
