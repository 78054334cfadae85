/*
 * Checks that starting the launcher brings the process to the foreground and shows the app-open ad
 * over it, logged under the tag "Ads".
 */
package valdedex.english.igbo.translator;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void showsTheAppOpenAdWhenTheAppComesToTheForeground() {
        // The host's part: Android creates the manifest's ProcessLifecycleOwnerInitializer provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Cleared after the provider is set up, so only log lines from starting the activity are
        // checked.
        ShadowLog.clear();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals(
                "app open " + activity.getString(R.string.admob_appopen) + " shown over " + activity)));
    }
}
