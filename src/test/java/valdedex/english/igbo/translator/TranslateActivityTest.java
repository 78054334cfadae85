/*
 * Robolectric tests of the translation screen, opened with the same extras MainActivity and
 * HistoryActivity send. They cover rotation, copying, sharing, speech, the favourite toggle stored
 * through SQLiteAdapter, and the interstitial counter kept in Global.count. They also cover the
 * banners, whose load, pause, resume and destroy calls are read back from log lines under the tag
 * "Ads". The static store and count helpers come from HistoryActivityTest.
 */
package valdedex.english.igbo.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    /** Opens the screen with the extras that HistoryActivity and MainActivity send. */
    static ActivityController<TranslateActivity> open(String text1, String text2, String fav) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra("strLang1", text1).putExtra("strLang2", text2)
                .putExtra("tagLang1", "en").putExtra("tagLang2", "ig").putExtra("Fav", fav);
        // setup runs create, start and resume, and the controller is returned so tests can drive
        // later lifecycle steps.
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> adLogs() {
        // Just the messages, in the order they were logged.
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void showsBothTextsAndLanguagesAgainAfterRotation() {
        ActivityController<TranslateActivity> controller = open("water", "mmiri", "0");
        TranslateActivity activity = controller.get();
        TextView before = activity.findViewById(R.id.etInput);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same activity object survives the change, so the screen handles rotation itself; its
        // views are new, and the texts, language names and sizes are set on them again.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertTrue(before != activity.findViewById(R.id.etInput));
        assertEquals("water", text(activity, R.id.etInput));
        assertEquals("mmiri", text(activity, R.id.tvOutput));
        // The language names come from the tags "en" and "ig".
        assertEquals("English", text(activity, R.id.tvlang1));
        assertEquals("Igbo", text(activity, R.id.tvlang2));
        // Global.fontsize is in sp; with fontsize 18 and a display scale of 1 the expected size is
        // 18 px on each text view.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Global.fontsize,
                activity.getResources().getDisplayMetrics());
        assertEquals(size, ((TextView) activity.findViewById(R.id.tvOutput)).getTextSize(), 0.01);
        assertEquals(size, ((TextView) activity.findViewById(R.id.etInput)).getTextSize(), 0.01);
    }

    @Test
    public void copiesEitherTextOrSaysThereIsNone() {
        TranslateActivity activity = open("water", "mmiri", "0").get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The top button copies the input and the lower one the translation, each replacing the
        // clip.
        activity.findViewById(R.id.topbtnCopy).performClick();
        assertEquals("water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.btnCopy).performClick();
        assertEquals("mmiri", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard!", ShadowToast.getTextOfLatestToast());

        // An empty translation gives the no-text toast.
        TranslateActivity empty = open("water", "", "0").get();
        empty.findViewById(R.id.btnCopy).performClick();
        assertEquals("No text to be copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheTranslationThroughAChooser() {
        TranslateActivity activity = open("water", "mmiri", "0").get();
        activity.findViewById(R.id.btnShare).performClick();
        // Only the translation is shared, as plain text wrapped in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("mmiri", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void speaksEachTextInItsLanguageOrSaysItIsNotSupported() {
        TranslateActivity activity = open("water", "mmiri", "0").get();
        // Igbo is made available before the press; the shadow does not run onInit by itself, so
        // the test calls it with SUCCESS.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ig"));
        activity.findViewById(R.id.btnToSpeach2).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("ig"), shadowOf(tts).getCurrentLanguage());
        assertEquals("mmiri", shadowOf(tts).getLastSpokenText());

        // English is not available yet, so after init the not-supported toast shows.
        activity.findViewById(R.id.btnToSpeach1).performClick();
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("This Language is not supported", ShadowToast.getTextOfLatestToast());
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        activity.findViewById(R.id.btnToSpeach1).performClick();
        // The last instance is fetched again after each press before its init is run.
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("water", shadowOf(tts).getLastSpokenText());
    }

    private static int favourites(String fav) {
        return HistoryActivityTest.count(adp -> adp.Favoritelist(fav));
    }

    @Test
    public void marksAndUnmarksTheStoredPairAsFavourite() {
        // The pair must be stored first, since the toggle changes the stored row's flag.
        HistoryActivityTest.store("water", "mmiri", "0");
        // The "Fav" extra decides the direction: "0" marks the row and "1" unmarks it.
        open("water", "mmiri", "0").get().findViewById(R.id.btnAddToFavorites).performClick();
        assertEquals("Add favorite successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites("1"));
        open("water", "mmiri", "1").get().findViewById(R.id.btnAddToFavorites).performClick();
        assertEquals("Remove favorite successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites("1"));
        // Unmarking keeps the row and sets its flag back to "0".
        assertEquals(1, favourites("0"));
    }

    @Test
    public void theSixthPressLoadsAnInterstitialAndTheSeventhShowsIt() {
        // Reset because Global.count is a static that other tests' presses may have moved.
        Global.count = 2;
        TranslateActivity activity = open("water", "mmiri", "0").get();
        ShadowLog.clear();
        // Each copy press adds one: five presses take the counter from 2 to 7, still without any
        // interstitial log.
        for (int press = 1; press <= 5; press++) {
            activity.findViewById(R.id.topbtnCopy).performClick();
        }
        assertEquals(7, Global.count);
        assertTrue(adLogs().stream().noneMatch(msg -> msg.startsWith("interstitial")));
        // The sixth press reaches 8 and starts loading the interstitial unit.
        activity.findViewById(R.id.btnCopy).performClick();
        assertEquals(8, Global.count);
        assertTrue(adLogs().contains("interstitial " + activity.getString(R.string.ads_interid) + " load"));
        // The seventh press shows the loaded interstitial over this screen and puts the counter
        // back to 2.
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(2, Global.count);
        assertTrue(adLogs().stream().anyMatch(msg -> msg.endsWith("shown over " + activity)));
    }

    @Test
    public void bothScreensPlaceAndFollowTheirBanners() {
        String top = RuntimeEnvironment.getApplication().getString(R.string.ads_top_bannerid);
        String bottom = RuntimeEnvironment.getApplication().getString(R.string.ads_bannerid);
        ActivityController<?>[] screens = {open("water", "mmiri", "0"), Robolectric.buildActivity(HistoryActivity.class).setup()};
        // The translation screen puts its top banner in adViewLearn, the history screen in
        // ad_top_view_container; both use ad_view_container for the bottom one.
        int[] topContainers = {R.id.adViewLearn, R.id.ad_top_view_container};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = (Activity) screens[i].get();
            assertTrue(((FrameLayout) activity.findViewById(topContainers[i])).getChildAt(0) instanceof AdView);
            assertTrue(((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
            ShadowLog.clear();
            // Walking each screen to destroy must log pause, resume and destroy for both of its
            // banner units.
            screens[i].pause().resume().pause().stop().destroy();
            for (String unit : new String[]{top, bottom}) {
                assertTrue(adLogs().containsAll(List.of("banner " + unit + " pause", "banner " + unit + " resume",
                        "banner " + unit + " destroy")));
            }
        }
        // The log is not cleared here, so the load lines checked next include those from this new
        // screen; only the top banner asks for a collapsible ad.
        screens[0] = open("water", "mmiri", "0");
        assertTrue(adLogs().stream().anyMatch(msg -> msg.startsWith("banner " + top + " load") && msg.contains("collapsible=top")));
        assertTrue(adLogs().stream().anyMatch(msg -> msg.startsWith("banner " + bottom + " load") && !msg.contains("collapsible")));
    }
}
