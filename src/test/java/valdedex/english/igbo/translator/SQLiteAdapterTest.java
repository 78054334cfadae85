/*
 * Tests SQLiteAdapter directly: insert returns the new row id, favourites are set by matching a
 * pair with its language tags, an equal pair replaces its old row, and a schema version 1 database
 * is upgraded on open. The store is new in each test, so ids start at 1.
 */
package valdedex.english.igbo.translator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteAdapterTest {
    /** Each row as "_id strlang1 strlang2 taglang1 taglang2 fav", and closes the cursor. */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The _id integer reads back as text, so a row prints like "2 fire ọkụ en ig 1".
            rows.add(cursor.getString(cursor.getColumnIndex(SQLiteAdapter.ID)) + " "
                    + cursor.getString(cursor.getColumnIndex(SQLiteAdapter.strLang1)) + " "
                    + cursor.getString(cursor.getColumnIndex(SQLiteAdapter.strLang2)) + " "
                    + cursor.getString(cursor.getColumnIndex(SQLiteAdapter.tagLang1)) + " "
                    + cursor.getString(cursor.getColumnIndex(SQLiteAdapter.tagLang2)) + " "
                    + cursor.getString(cursor.getColumnIndex(SQLiteAdapter.Fav)));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void storesListsMarksAndDeletes() {
        SQLiteAdapter adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToWrite();
        assertEquals(1, adp.insert("water", "mmiri", "en", "ig", "0"));
        assertEquals(2, adp.insert("fire", "ọkụ", "en", "ig", "0"));
        assertEquals(3, adp.insert("food", "nri", "en", "ig", "0"));
        // Marks the row with these exact texts and tags; the next call has the tags swapped,
        // matches no row and so leaves "fire" marked.
        adp.Fav("fire", "ọkụ", "en", "ig", "1");
        adp.Fav("fire", "ọkụ", "ig", "en", "0");
        assertEquals(List.of("2 fire ọkụ en ig 1"), rows(adp.Favoritelist("1")));
        // Deletes by row id, here "water"; the other ids do not shift.
        adp.delete_byID(1);
        assertEquals(List.of("2 fire ọkụ en ig 1", "3 food nri en ig 0"), rows(adp.Historylist()));
        adp.DeleteAllData();
        assertEquals(List.of(), rows(adp.Historylist()));
        adp.close();
    }

    @Test
    public void theSamePairReplacesItsOldRow() {
        SQLiteAdapter adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToWrite();
        adp.insert("water", "mmiri", "en", "ig", "1");
        // The same word with a different translation is a separate pair and gets row 2.
        adp.insert("water", "mmiri ọma", "en", "ig", "0");
        // Equal to row 1, so row 1 goes and the pair comes back as row 3 with the new flag "0";
        // its old favourite mark is not kept.
        adp.insert("water", "mmiri", "en", "ig", "0");
        assertEquals(List.of("2 water mmiri ọma en ig 0", "3 water mmiri en ig 0"), rows(adp.Historylist()));
        adp.close();
    }

    @Test
    public void opensADatabaseThatTheOlderVersionCreated() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase(SQLiteAdapter.MYDATABASE_NAME, Context.MODE_PRIVATE, null);
        // Only the two text columns at version 1, so the insert below works only if opening
        // upgrades the table to hold tags and flags.
        old.execSQL("create table translator (_id integer primary key autoincrement, strlang1 text not null, strlang2 text not null)");
        old.setVersion(1);
        old.close();
        SQLiteAdapter adp = new SQLiteAdapter(context).openToWrite();
        adp.insert("water", "mmiri", "en", "ig", "0");
        assertEquals(List.of("1 water mmiri en ig 0"), rows(adp.Historylist()));
        adp.close();
    }
}
