/*
 * Drives the launcher screen end to end against TranslationServer, started once for the whole
 * class. The translate helper has to poll because the translation runs on a background thread and
 * only reaches the screen through a runnable posted to the main looper.
 */
package valdedex.english.igbo.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import translationstandin.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        TranslationServer.start();
    }

    /** Types the text, presses the button and idles the main looper until the answer shows. */
    private static MainActivity translate(String input) throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.etInput)).setText(input);
        activity.findViewById(R.id.btnSearch).performClick();
        // Up to 200 rounds of 50 ms, about ten seconds, ending early as soon as a screen was
        // started or any toast shown; each round idles the main looper so the posted runnable can
        // run.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null
                && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void translatesStoresAndOpensTheTranslation() throws Exception {
        // The outer spaces are trimmed before translating, storing and showing.
        Intent intent = shadowOf(translate(" good morning ")).getNextStartedActivity();
        TranslateActivity screen = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        assertEquals("good morning", ((TextView) screen.findViewById(R.id.etInput)).getText().toString());
        assertEquals("ọma ụtụtụ", ((TextView) screen.findViewById(R.id.tvOutput)).getText().toString());
        assertEquals("0", intent.getStringExtra("Fav"));
        // A history screen built afterwards lists the stored pair as its first row.
        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        assertEquals("good morning\n\nọma ụtụtụ", HistoryActivityTest.row(history.findViewById(R.id.list), 0));
    }

    @Test
    public void emptyInputOrNoTranslationStoresAndOpensNothing() throws Exception {
        // Spaces only trim to empty, so the type-here toast shows and no request is made.
        MainActivity activity = translate("   ");
        assertEquals(activity.getString(R.string.type_here), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Resets the toast count, or the helper's loop would stop at once on the earlier toast.
        ShadowToast.reset();
        // With these four answers queued the translation comes back empty, so the connection toast
        // shows and nothing is stored or opened.
        TranslationServer.answerOnce(1, 200, "[]");
        TranslationServer.answerOnce(2, 200, "[]");
        TranslationServer.answerOnce(3, 200, "");
        TranslationServer.answerOnce(4, 500, "");
        activity = translate("water");
        assertEquals(activity.getString(R.string.check_internet_connnection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, HistoryActivityTest.count(SQLiteAdapter::Historylist));
    }

    @Test
    public void menuOpensHistoryAndPrivacyPolicy() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.nav_hist);
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.nav_privacy_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
