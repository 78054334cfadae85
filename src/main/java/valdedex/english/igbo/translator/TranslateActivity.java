/*
 * Shows one translation pair passed in the launching Intent and lets the user copy, share, speak
 * or favorite it, while hosting two banner ads and an occasional interstitial. onCreate inflates
 * the layout and calls iniview, which reads the Intent extras, binds the views, attaches both
 * banners and wires the buttons; an orientation change inflates the layout again and repeats
 * iniview. Each button press calls getAds, which advances the shared counter Global.count and
 * loads or shows an interstitial at fixed counts. Text-to-speech engines are created per press and
 * shut down in onStop and onDestroy, and the banners follow the activity's pause, resume and
 * destroy calls.
 */
package valdedex.english.igbo.translator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

public class TranslateActivity extends AppCompatActivity {
    FloatingActionButton btnCopy, btnShare, topbtnCopy, btnToSpeach2, btnToSpeach1, btnAddToFavorites;
    TextView tvlang1, tvlang2;
    TextView etInput, tvOutput;
    /**
     * strLang1 and strLang2 hold the source and translated text from the launching Intent,
     * tagLang1 and tagLang2 their language tags, and fav the "Fav" extra that decides whether the
     * favorite button adds or removes.
     */
    String strLang1, strLang2, fav, tagLang1, tagLang2;
    SQLiteAdapter adp;

    ProgressBar progressBar1;
    private AdView adView, topadView;
    /**
     * Set only by the load callback in requestNewInterstitial and cleared after one show, so a
     * loaded ad is displayed at most once.
     */
    InterstitialAd mInterstitialAd;
    public FrameLayout ad_view_container, ad_top_view_container;

    /**
     * One engine per text field; each speak press replaces the engine for that side.
     */
    private TextToSpeech ttsInput;
    private TextToSpeech ttsTranslated;

    //================banner start===============
    private void toploadBanner() {
        // The "collapsible" extra with value "top" is an AdMob network extra asking for a
        // collapsible banner anchored at the top; the bottom banner in loadBanner is requested
        // without it.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "top");

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // The size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        topadView.setAdSize(adSize);
        topadView.loadAd(adRequest);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * The adaptive banner API takes a width in density-independent pixels, so the screen width in
     * pixels is divided by the density; for example 1080 px at density 3.0 gives 360 dp, and the
     * cast drops any fraction.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(TranslateActivity.this, adWidth);
    }
    //=============================banner end===================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in iniview, closes this screen; other items fall through
        // to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations take the same path: the layout is inflated again and iniview rebinds
        // every view, rereads the Intent and creates fresh ad views, so state held only in the old
        // views is lost. This callback runs only for changes the activity declares it handles;
        // otherwise the system recreates the activity and onCreate runs instead. Unlike onCreate,
        // this call to iniview is not wrapped in a try.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_translate);
            iniview();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_translate);
            iniview();
        }
    }

    /**
     * Binds the whole screen against the current layout and must run after setContentView; because
     * it runs again after each orientation change, everything it creates is created again each
     * time.
     */
    private void iniview() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        adp=new SQLiteAdapter(this);

        strLang1 = getIntent().getStringExtra("strLang1");
        strLang2 = getIntent().getStringExtra("strLang2");

        tagLang1 = getIntent().getStringExtra("tagLang1");
        tagLang2 = getIntent().getStringExtra("tagLang2");

        tvlang1 = findViewById(R.id.tvlang1);
        tvlang2 = findViewById(R.id.tvlang2);

        // The favorite button treats "1" as already a favorite; any other value means add.
        fav = getIntent().getStringExtra("Fav");

        //===========bottomadd===============
        ad_view_container = findViewById(R.id.ad_view_container);
        // A new AdView is added to the container on every call, and its unit id must be set before
        // loadBanner requests an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_bannerid));
        ad_view_container.addView(adView);
        loadBanner();
        //=============banner add end=============

        //===================Touch Listener===============
        btnToSpeach1 = findViewById(R.id.btnToSpeach1);
        btnCopy = findViewById(R.id.btnCopy);
        btnShare = findViewById(R.id.btnShare);

        btnAddToFavorites = findViewById(R.id.btnAddToFavorites);
        btnToSpeach2 = findViewById(R.id.btnToSpeach2);
        topbtnCopy = findViewById(R.id.topbtnCopy);

        //===========topadd===============
        ad_top_view_container = findViewById(R.id.adViewLearn);
        // Same sequence as the bottom banner: create, set the unit id, attach, then toploadBanner,
        // which needs topadView already assigned.
        topadView = new AdView(this);
        topadView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_top_bannerid));
        ad_top_view_container.addView(topadView);
        toploadBanner();
        //=============banner add end=============

        etInput = findViewById(R.id.etInput);

        // Both text views take the shared font size from Global, in scaled pixels.
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.fontsize);
        etInput.setText(strLang1);

        tvOutput = findViewById(R.id.tvOutput);
        tvOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.fontsize);
        tvOutput.setText(strLang2);

        progressBar1 = findViewById(R.id.progressBar1);
        btnAddToFavorites.setOnClickListener(view -> {
            // Writes through the adapter with flag "0" to remove a favorite when fav is "1" and
            // "1" to add otherwise, using trimmed text from both views; nothing is written when
            // the output is empty. fav itself is not changed here, so repeated presses on this
            // screen repeat the same action.
            adp.openToWrite();
            if(tvOutput.getText().toString().length()>0){
                if(fav.equalsIgnoreCase("1")){
                    adp.Fav(etInput.getText().toString().trim(),	tvOutput.getText().toString().trim(),tagLang1,tagLang2,"0");
                    Toast.makeText(TranslateActivity.this, "Remove favorite successfully", Toast.LENGTH_SHORT).show();
                }else {
                    adp.Fav(etInput.getText().toString().trim(),
                            tvOutput.getText().toString().trim(),tagLang1,tagLang2,"1");
                    Toast.makeText(TranslateActivity.this, "Add favorite successfully", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Labels show the display name of each tag in the device's default locale, for example
        // "en" becomes "English" on an English device.
        tvlang1.setText(buildLanguageString(tagLang1));
        tvlang2.setText(buildLanguageString(tagLang2));

        topbtnCopy.setOnClickListener(v -> {
            // Copies the source text; an empty field only shows a message, and getAds is counted
            // in both cases.
            if(!etInput.getText().toString().isEmpty()){
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("key", etInput.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getApplicationContext(), "No text to be copied", Toast.LENGTH_SHORT).show();
            }
            getAds();
        });

        btnCopy.setOnClickListener(v -> {
            if(!tvOutput.getText().toString().isEmpty()){
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("key", tvOutput.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getApplicationContext(), "No text to be copied", Toast.LENGTH_SHORT).show();
            }
            getAds();
        });

        btnShare.setOnClickListener(v -> {
            // Shares the translated text through the system chooser titled with the app name; the
            // text is sent even when empty.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share translated text");
            sendIntent.putExtra(Intent.EXTRA_TEXT, tvOutput.getText().toString());
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
            getAds();
        });
        btnToSpeach2.setOnClickListener(v -> {
            // Speech does not start here: the new engine speaks from its init callback once it
            // reports success.
            createTextToSpeechForTranslated();
            getAds();
        });
        btnToSpeach1.setOnClickListener(v -> {
            createTextToSpeechForInput();
            getAds();
        });

    }

    /**
     * A null tag makes Locale.forLanguageTag throw, which ends iniview inside the try in onCreate.
     */
    private String buildLanguageString(String language) {
        Locale currentLocale = Locale.forLanguageTag(language);
        return currentLocale.getDisplayLanguage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);

        // Any exception from iniview is printed and swallowed, leaving the activity open with only
        // the views bound before the failure.
        try {
            iniview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createTextToSpeechForTranslated() {
        // The previous engine for this side is shut down before a new one is created, so each
        // press leaves one live engine per side.
        if (ttsTranslated != null) ttsTranslated.shutdown();
        ttsTranslated = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // The language uses new Locale(tagLang2) rather than forLanguageTag as the labels
                // do; LANG_MISSING_DATA and LANG_NOT_SUPPORTED show a message, any other result
                // speaks, and exceptions from speaking are swallowed.
                int result = ttsTranslated.setLanguage(new Locale(tagLang2));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        speakTranslated();
                    } catch (Exception e) {
                    }

                }
            }
        });

    }

    protected void speakTranslated() {
        String text = tvOutput.getText().toString();
        // The utterance id is the activity's hash code, the same for both sides; QUEUE_FLUSH drops
        // anything still queued on this engine.
        String utteranceId = this.hashCode() + "";
        ttsTranslated.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    protected void createTextToSpeechForInput() {
        // Same flow as createTextToSpeechForTranslated but for the source text and tagLang1; here
        // speakInput is called without a try.
        if (ttsInput != null) ttsInput.shutdown();
        ttsInput = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                int result = ttsInput.setLanguage(new Locale(tagLang1));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT).show();
                } else {
                    speakInput();
                }
            }
        });

    }

    @Override
    protected void onStop() {
        // Engines are stopped and shut down when the screen is hidden; the fields still point at
        // them, and the next speak press shuts them down again and replaces them.
        if (ttsInput != null) {
            ttsInput.stop();
            ttsInput.shutdown();
        }
        if (ttsTranslated != null) {
            ttsTranslated.stop();
            ttsTranslated.shutdown();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (ttsInput != null) {
            ttsInput.stop();
            ttsInput.shutdown();
        }
        if (ttsTranslated != null) {
            ttsTranslated.stop();
            ttsTranslated.shutdown();
        }
        // The banners are destroyed after the engines, then a garbage collection is requested.
        if (adView != null) adView.destroy();
        if (topadView != null) topadView.destroy();
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to both banners; the null checks cover iniview failing before the
        // ad views were created.
        if (adView != null) adView.resume();
        if (topadView != null) topadView.resume();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        if (topadView != null) topadView.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void speakInput() {
        String text = etInput.getText().toString();
        String utteranceId = this.hashCode() + "";
        ttsInput.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    private void getAds() {
        // Global.count is shared static state. Counts other than 7 and 8 just increase by one; at
        // 7 it moves to 8 and starts loading an interstitial; at 8 it resets to 2 and shows the
        // loaded ad, or requests another if none has arrived. Starting at 2, five presses reach 7,
        // the sixth moves to 8 and loads, and the seventh shows and resets, so one show attempt
        // comes every seven presses.
        if (Global.count == 8) {
            Global.count = 2;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(TranslateActivity.this);
                mInterstitialAd = null;
            } else {
                requestNewInterstitial();
            }
        } else {
            if (Global.count == 7) {
                Global.count = Global.count + 1;
                requestNewInterstitial();
            } else {
                Global.count = Global.count + 1;
            }
        }
    }

    private void requestNewInterstitial() {
        // Loading is asynchronous: the callback stores the ad or clears the field, and the ad is
        // shown only by a later getAds call at count 8.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(TranslateActivity.this, getResources().getString(R.string.ads_interid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

}
