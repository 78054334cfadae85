/*
 * Robolectric tests of the history screen over the real SQLiteAdapter store, which starts empty in
 * each test. Rows are inserted before the activity is built because the list is filled when the
 * screen is set up. The delete tests check that each confirm dialog carries a native ad and hides
 * both banner containers until one of its buttons is pressed. MainActivityTest and
 * TranslateActivityTest also use the static helpers store, count and row.
 */
package valdedex.english.igbo.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Inserts an en to ig pair with the given favourite flag, "0" or "1", through its own adapter
     * and closes it so the row is there for whatever reads it next.
     */
    static void store(String text1, String text2, String fav) {
        SQLiteAdapter adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToWrite();
        adp.insert(text1, text2, "en", "ig", fav);
        adp.close();
    }

    /** How many rows the query on the store gives. */
    static int count(Function<SQLiteAdapter, Cursor> query) {
        SQLiteAdapter adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToRead();
        // The cursor closes when the try ends and the adapter closes in finally, even if the query
        // throws.
        try (Cursor cursor = query.apply(adp)) {
            return cursor.getCount();
        } finally {
            adp.close();
        }
    }

    static String row(ListView list, int position) {
        // Inflates a fresh row view for the position; each row shows the pair as the English text,
        // a blank line and the Igbo text, as in "water\n\nmmiri".
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tvHistoryName)).getText().toString();
    }

    private static int visibility(HistoryActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The open confirm dialog, checked for its title, its native ad and the hidden banners. */
    private static AlertDialog dialog(HistoryActivity activity, int title) {
        // Runs work posted to the main looper so the dialog and its ad are in place before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(title), titleView.getText().toString());
        FrameLayout placeholder = dialog.findViewById(R.id.fl_adplaceholder);
        // The native ad view is the placeholder's first child.
        NativeAdView ad = (NativeAdView) placeholder.getChildAt(0);
        assertTrue(((TextView) ad.getHeadlineView()).getText().toString().startsWith("Stand-in ad"));
        // Both banners stay hidden while the dialog is open.
        assertEquals(View.GONE, visibility(activity, R.id.ad_view_container));
        assertEquals(View.GONE, visibility(activity, R.id.ad_top_view_container));
        return dialog;
    }

    private static void press(HistoryActivity activity, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either button, yes or no, makes both banners visible again.
        assertEquals(View.VISIBLE, visibility(activity, R.id.ad_view_container));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ad_top_view_container));
    }

    @Test
    public void listsEveryStoredPair() {
        HistoryActivity empty = Robolectric.setupActivity(HistoryActivity.class);
        assertEquals(View.VISIBLE, visibility(empty, R.id.tvHistory));
        store("water", "mmiri", "0");
        store("good morning", "ọma ụtụtụ", "1");
        // A second screen is built so it reads the two rows just stored; rows keep insertion
        // order.
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("water\n\nmmiri", row(list, 0));
        assertEquals("good morning\n\nọma ụtụtụ", row(list, 1));
        assertEquals(View.GONE, visibility(activity, R.id.tvHistory));
    }

    @Test
    public void tappingARowReopensItInTheTranslationScreen() {
        store("water", "mmiri", "0");
        store("fire", "ọkụ", "1");
        // Drops earlier log lines so the ad check below sees only what happened from this screen
        // onward.
        ShadowLog.clear();
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        ListView list = activity.findViewById(R.id.list);
        // Position 1 is the second stored row, "fire", whose autoincrement id is 2 and favourite
        // flag "1"; all are passed on as extras.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("ID"));
        assertEquals("fire", intent.getStringExtra("strLang1"));
        assertEquals("ọkụ", intent.getStringExtra("strLang2"));
        assertEquals("en", intent.getStringExtra("tagLang1"));
        assertEquals("ig", intent.getStringExtra("tagLang2"));
        assertEquals("1", intent.getStringExtra("Fav"));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.endsWith("shown over " + activity)));
    }

    @Test
    public void deletesOneRowAfterYes() {
        store("water", "mmiri", "0");
        store("fire", "ọkụ", "0");
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        ListView list = activity.findViewById(R.id.list);
        // A delete button in a freshly built row view still reaches the activity's dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        press(activity, dialog(activity, R.string.dailog_title), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        // Yes on the first row removes "water", leaving only "fire".
        press(activity, dialog(activity, R.string.dailog_title), DialogInterface.BUTTON_POSITIVE);
        list = activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("fire\n\nọkụ", row(list, 0));
    }

    @Test
    public void deletesEverythingAfterYes() {
        store("water", "mmiri", "0");
        store("fire", "ọkụ", "0");
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_delete_all_data);
        press(activity, dialog(activity, R.string.delete_all_data), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());

        shadowOf(activity).clickMenuItem(R.id.action_delete_all_data);
        // After Yes the list is empty and the empty-history text shows again, as on a new store.
        press(activity, dialog(activity, R.string.delete_all_data), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, visibility(activity, R.id.tvHistory));
    }
}
