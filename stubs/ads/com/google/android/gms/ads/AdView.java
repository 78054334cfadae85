// Stand-in for the Google Mobile Ads SDK (no registry here serves it): an empty banner view that
// logs each call under the tag "Ads" instead of fetching an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        Log.i("Ads", "banner " + adUnitId + " size " + adSize);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner " + adUnitId + " load " + request);
    }

    public void pause() {
        Log.i("Ads", "banner " + adUnitId + " pause");
    }

    public void resume() {
        Log.i("Ads", "banner " + adUnitId + " resume");
    }

    public void destroy() {
        Log.i("Ads", "banner " + adUnitId + " destroy");
    }
}
