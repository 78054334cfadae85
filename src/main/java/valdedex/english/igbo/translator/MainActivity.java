/*
 * Reads the typed text, rejects blank input with a toast, and runs the translation on a new thread
 * because Android forbids network access on the main thread. The thread hands the trimmed result
 * back through runOnUiThread to showTranslation. That method either toasts a connection message,
 * or stores the pair as a non-favourite history row and opens TranslateActivity with both texts
 * and their language tags.
 */
package valdedex.english.igbo.translator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;

/**
 * Launcher: translates the typed English text into Igbo off the main thread, stores the pair in the
 * history and opens it in TranslateActivity. The menu opens the history and the privacy policy.
 */
public class MainActivity extends AppCompatActivity {
    EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        etInput = findViewById(R.id.etInput);
        findViewById(R.id.btnSearch).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty and the stored and shown text
            // has no outer spaces.
            String input = etInput.getText().toString().trim();
            if (input.isEmpty()) {
                Toast.makeText(this, R.string.type_here, Toast.LENGTH_SHORT).show();
                return;
            }
            new Thread(() -> {
                try {
                    // Form-encoded before sending, so "good morning" goes out as "good+morning";
                    // the result is read back from Global.text, not from this object.
                    new TranslatedText(URLEncoder.encode(input, "UTF-8"), "en", "ig");
                } catch (Exception e) {
                    // Clears any earlier translation so that a failure reaches showTranslation as
                    // empty output.
                    Global.text = "";
                }
                String output = Global.text.trim();
                // Toasts, database writes and starting an activity happen back on the UI thread.
                runOnUiThread(() -> showTranslation(input, output));
            }).start();
        });
    }

    private void showTranslation(String input, String output) {
        if (output.isEmpty()) {
            Toast.makeText(this, R.string.check_internet_connnection, Toast.LENGTH_SHORT).show();
            return;
        }
        SQLiteAdapter adp = new SQLiteAdapter(this);
        adp.openToWrite();
        adp.insert(input, output, "en", "ig", "0");
        adp.close();
        Intent i = new Intent(this, TranslateActivity.class);
        i.putExtra("strLang1", input);
        i.putExtra("strLang2", output);
        i.putExtra("tagLang1", "en");
        i.putExtra("tagLang2", "ig");
        i.putExtra("Fav", "0");
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_hist) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (item.getItemId() == R.id.nav_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
