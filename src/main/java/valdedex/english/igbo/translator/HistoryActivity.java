/*
 * Shows saved translations as a list read from the SQLite store through SQLiteAdapter. The user
 * can reopen an entry in TranslateActivity, or delete one entry or all of them after a
 * confirmation dialog. getList rebuilds the shared Global.historylist and a fresh ListAdapter over
 * it, and it runs on create, restart, resume and after each delete, so the list that the click
 * handler indexes by position matches the rows shown. Both delete dialogs hide the two banners
 * while a native ad loads into the dialog, and either answer restores them. The banners are
 * paused, resumed and destroyed with the activity.
 */
package valdedex.english.igbo.translator;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings("ALL")
public class HistoryActivity extends AppCompatActivity {
    /**
     * Opened only around a single query or delete and closed right after, so no connection stays
     * open between calls.
     */
    SQLiteAdapter adp;
    /**
     * Filled by the load callback in onCreate. The load is requested only there, so once this ad
     * has been shown no further interstitial appears until the activity is created again.
     */
    InterstitialAd mInterstitialAd;
    TextView tvHistory;
    /**
     * Assigned inside getList rather than directly in onCreate, so it is null until getList has
     * run. It is separate from Global.historylist, the data list of the same name.
     */
    ListView historylist;
    /**
     * Both containers are hidden while a delete dialog is open, and either dialog button makes
     * them visible again.
     */
    public FrameLayout adContainerView,ad_top_view_container;
    /**
     * adView fills the bottom container and topadView the top one; both are created in onCreate,
     * and the lifecycle methods null-check them before use.
     */
    private AdView adView,topadView;


    /**
     * Loads the top banner as a collapsible one: the "collapsible" extra set to "top" is passed to
     * the AdMob adapter with the request. topadView must already have its ad unit id, which
     * onCreate sets before calling this.
     */
    private void toploadBanner() {
        Bundle extras = new Bundle();
        extras.putString("collapsible", "top");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        AdSize adSize = getAdSize();
        topadView.setAdSize(adSize);
        topadView.loadAd(adRequest);

    }

    /**
     * Uses the same adaptive size as the top banner but no network extras, so this one loads as an
     * ordinary anchored banner.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * The width in dp is the full display width in pixels divided by the density, then truncated.
     * For example, 1080 px at density 2.625 gives 411.43, so 411 dp, and the SDK then picks the
     * banner height for that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Created before getList, which reads the history through it.
        adp = new SQLiteAdapter(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("History List");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Must be found before getList, because gethistorylist shows or hides this empty-history
        // text.
        tvHistory = findViewById(R.id.tvHistory);
        // A failure while reading the history is printed and swallowed, so the ad setup below
        // still runs.
        try {
            getList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Top Banner Ad Loading
        ad_top_view_container = findViewById(R.id.ad_top_view_container);
        topadView = new AdView(this);
        // The ad unit id has to be set before toploadBanner makes the first loadAd call.
        topadView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_top_bannerid));
        ad_top_view_container.addView(topadView);
        toploadBanner();
        // Interstitial Ad Loading
        AdRequest adRequest_inter = new AdRequest.Builder().build();
        // Loads asynchronously. Until onAdLoaded fires, mInterstitialAd stays null and tapping a
        // row opens the entry without an ad.
        InterstitialAd.load(this, getResources().getString(R.string.ads_interid), adRequest_inter,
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
        
        // Banner Ad Loading
        adContainerView =  findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_bannerid));
        adContainerView.addView(adView);
        loadBanner();



        // historylist was assigned by getList above, so registering this listener depends on that
        // call having run first.
        historylist.setOnItemClickListener((parent, clickedView, position, id) -> {
            Intent i = new Intent(HistoryActivity.this, TranslateActivity.class);
            // position indexes Global.historylist, the same list the current adapter displays,
            // because getList replaces both together.
            i.putExtra("ID", Global.historylist.get(position).getID());
            i.putExtra("strLang1", Global.historylist.get(position).getStrLang1());
            i.putExtra("strLang2", Global.historylist.get(position).getStrLang2());
            i.putExtra("tagLang1", Global.historylist.get(position).getTagLang1());
            i.putExtra("tagLang2", Global.historylist.get(position).getTagLang2());
            i.putExtra("Fav", Global.historylist.get(position).getFav());
            // If a TranslateActivity is already in the task, the activities above it are finished
            // so that it comes to the top, rather than a further copy being stacked.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            // The interstitial is shown only once its load has finished, and only once; it stays
            // null while loading, after a failed load and after it was shown.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(HistoryActivity.this);
                mInterstitialAd = null;
            }


        });

    }

    /**
     * Reloads the history when the activity comes back from being stopped; onResume runs right
     * after and reloads it again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            getList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads the history on every return to the foreground, including right after onCreate, then
     * resumes both banners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            getList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adView != null) {
            adView.resume();
        }
        if (topadView != null) {
            topadView.resume();
        }
    }
    @Override
    public void onPause() {
        // Both banners are paused before the superclass call, mirroring onResume, which resumes
        // them after it.
        if (adView != null) {
            adView.pause();
        }
        if (topadView != null) {
            topadView.pause();
        }

        super.onPause();
    }

    /**
     * Replaces Global.historylist and sets a new adapter over it rather than notifying the old
     * one, so an earlier adapter keeps its own, older list.
     */
    private void getList() {
        historylist = findViewById(R.id.list);
        // If gethistorylist throws, neither Global.historylist nor the adapter is replaced, and
        // the caller's catch prints the error.
        Global.historylist = gethistorylist();
        historylist.setAdapter(new ListAdapter(this, Global.historylist));
    }

    /**
     * Reads every row of the cursor returned by adp.Historylist, in cursor order, into Message
     * objects, trimming each column. It also sets tvHistory: hidden when there is at least one
     * row, and shown when the cursor is empty, in which case an empty list is returned.
     */
    private ArrayList<Message> gethistorylist() {
        ArrayList<Message> historyRows = new ArrayList<>();
        adp.openToRead();
        Cursor cursor = adp.Historylist();

        // The loop below runs getCount times and advances with moveToNext, so it needs the cursor
        // on the first row; on an empty cursor this call simply returns false.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            tvHistory.setVisibility(View.GONE);
            for (int i = 0; i < cursor.getCount(); i++) {
                String strLang2, strLang1, tagLang1, tagLang2, ID, Fav;
                Message row = new Message();

                // Every column is read as a string and trimmed, so a NULL in any of the six
                // columns throws a NullPointerException that ends the read.
                ID = cursor.getString(cursor.getColumnIndex("_id")).trim();
                strLang1 = cursor.getString(cursor.getColumnIndex("strlang1")).trim();
                strLang2 = cursor.getString(cursor.getColumnIndex("strlang2")).trim();
                tagLang1 = cursor.getString(cursor.getColumnIndex("taglang1")).trim();
                tagLang2 = cursor.getString(cursor.getColumnIndex("taglang2")).trim();
                Fav = cursor.getString(cursor.getColumnIndex("fav")).trim();

                row.setID(ID);
                row.setStrLang1(strLang1);
                row.setStrLang2(strLang2);
                row.setTagLang1(tagLang1);
                row.setTagLang2(tagLang2);
                row.setFav(Fav);
                historyRows.add(row);
                cursor.moveToNext();
            }
            // Whether rows were found or not, the cursor and then the adapter are closed before
            // the list is returned.
            cursor.close();
            adp.close();
        } else {
            tvHistory.setVisibility(View.VISIBLE);
            cursor.close();
            adp.close();
        }
        return historyRows;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    /**
     * Only the delete-all item opens the dialog. Any other item, including the up arrow enabled in
     * onCreate, finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_delete_all_data) {
            // The dialog reuses dialog_old_layout, whose fl_adplaceholder frame receives the
            // native ad once it loads.
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle(getResources().getString(R.string.delete_all_data));
            adb.setIcon(R.drawable.ic_delete_forever_black_48dp);
            View v = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
            adb.setView(v);

            // The dialog is not cancelable, so it closes only through YES or NO, and both of those
            // show the banners again.
            adb.setCancelable(false);
            adContainerView.setVisibility(View.GONE);
            ad_top_view_container.setVisibility(View.GONE);
            // Loads asynchronously. When an ad arrives, it is bound to a freshly inflated
            // ad_unified view that replaces the placeholder's content; if none loads, the
            // placeholder keeps what dialog_old_layout put there.
            AdLoader adLoader = new AdLoader.Builder(HistoryActivity.this, getResources().getString(R.string.admob_native))
                    .forNativeAd(ad -> {

                        FrameLayout frameLayout =
                                v.findViewById(R.id.fl_adplaceholder);
                        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(ad, nativeAdView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(nativeAdView);

                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());




            adb.setPositiveButton("YES", (dialog, which) -> {
                adContainerView.setVisibility(View.VISIBLE);
                ad_top_view_container.setVisibility(View.VISIBLE);

                // Deletes every row in one write session, then getList reloads the now-empty list,
                // which makes tvHistory visible.
                adp.openToWrite();
                adp.DeleteAllData();
                adp.close();
                try {
                    getList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.cancel();
            });
            adb.setNegativeButton("NO", (dialog, which) -> {
                adContainerView.setVisibility(View.VISIBLE);
                ad_top_view_container.setVisibility(View.VISIBLE);
                dialog.cancel();
            });
            adb.show();


        } else {
            finish();
        }
        return super.onContextItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
    /**
     * Builds one row per Message in the list it was given, which getList passes as
     * Global.historylist. Each row shows strLang1, a blank line and strLang2 in dark grey, plus a
     * delete icon for that entry.
     */
    public class ListAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<Message> objlist;

        ListAdapter(Context context, ArrayList<Message> objlist) {
            this.context = context;
            this.objlist = objlist;
        }

        /**
         * The count is the size of the list this adapter was built with; it isn't refreshed after
         * a delete, because getList installs a new adapter instead.
         */
        public int getCount() {
            return objlist.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.history_item, null);

            ImageView delete;
            TextView tvHistoryName;
            delete = rowView.findViewById(R.id.delete);
            tvHistoryName = rowView.findViewById(R.id.tvHistoryName);
            SpannableStringBuilder rowText = new SpannableStringBuilder();
            // strLang1 and two line breaks come first, unstyled; strLang2 follows with a colour
            // span over only its own characters. For example, "hello" and "hi" render as
            // "hello\n\nhi" with only the last two characters coloured.
            SpannableString part = new SpannableString(objlist.get(position).getStrLang1() + "\n\n");
            rowText.append(part);
            part = new SpannableString(objlist.get(position).getStrLang2());
            part.setSpan(new ForegroundColorSpan(Color.parseColor("#424242")), 0, part.length(), 0);
            rowText.append(part);
            // The size comes from Global.fontsize in scaled pixels, so it also follows the system
            // font scale.
            tvHistoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.fontsize);
            tvHistoryName.setText(rowText, TextView.BufferType.SPANNABLE);


            // Each row's listener captures its position and, after confirmation, deletes the entry
            // at that position in objlist. The dialog mirrors the delete-all one: it hides both
            // banners and loads a native ad into itself.
            delete.setOnClickListener(view -> {

                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setTitle(getResources().getString(R.string.dailog_title));
                adb.setIcon(R.drawable.ic_delete_forever_black_48dp);
                View v = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
                adb.setView(v);
                adb.setCancelable(false);
                adContainerView.setVisibility(View.GONE);
                ad_top_view_container.setVisibility(View.GONE);
                AdLoader adLoader = new AdLoader.Builder(HistoryActivity.this, getResources().getString(R.string.admob_native))
                        .forNativeAd(ad -> {
                            FrameLayout frameLayout = v.findViewById(R.id.fl_adplaceholder);
                            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified, null);
                            populateUnifiedNativeAdView(ad, nativeAdView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(nativeAdView);

                        }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
                adb.setPositiveButton(getResources().getString(R.string.dailog_yes), (dialog, which) -> {
                    adContainerView.setVisibility(View.VISIBLE);
                    ad_top_view_container.setVisibility(View.VISIBLE);
                    adp.openToWrite();
                    try {
                        // IDs are kept as strings, so this one is parsed back to int for
                        // delete_byID. A non-numeric ID skips the delete and the reload and prints
                        // the error, and the dialog still closes.
                        int id = Integer.parseInt(objlist.get(position).getID());
                        adp.delete_byID(id);
                        adp.close();

                        // Reloading the whole list after one delete keeps Global.historylist, and
                        // the positions captured by the row listeners, in step with the database.
                        getList();
                    } catch (NumberFormatException thisException) {
                        System.out.println("Could not parse " + thisException);
                    }
                    dialog.cancel();
                });
                adb.setNegativeButton("NO", (dialog, which) -> {
                    adContainerView.setVisibility(View.VISIBLE);
                    ad_top_view_container.setVisibility(View.VISIBLE);
                    dialog.cancel();
                });
                adb.show();

            });
            return rowView;
        }
    }

    /**
     * Registers each asset view of the ad_unified layout with the NativeAdView, fills in the
     * assets the ad provides, and then hands the ad to the view. requireNonNull makes a view
     * missing from the layout throw at once.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {

        // Set the media view.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));

        // Set other ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        // Headline and media content are set without a presence check.
        ((TextView) Objects.requireNonNull(nativeAdView.getHeadlineView())).setText(nativeAd.getHeadline());
        MediaContent mediaContent = Objects.requireNonNull(nativeAd.getMediaContent());
        Objects.requireNonNull(nativeAdView.getMediaView()).setMediaContent(mediaContent);

        // These assets aren't guaranteed to be in every native ad, so they are
        // checked before trying to display them.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon is set GONE, which frees its space, while the other missing assets are
        // set INVISIBLE and keep theirs.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(nativeAdView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(nativeAdView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(nativeAdView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(nativeAdView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd);

    }
    @Override
    protected void onDestroy()
    {
        // Each banner is destroyed here, after being paused in onPause, before the activity itself
        // is torn down by the superclass call.
        if (adView != null) {
            adView.destroy();
        }
        if (topadView != null) {
            topadView.destroy();
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
