/*
 * Keeps translation pairs in one SQLite table and returns them as history and favorites lists. A
 * caller creates the adapter with a Context and then calls openToRead or openToWrite. That call
 * builds the helper and sets the database handle that every query method uses, so it must come
 * first. close releases the helper. Each row holds both texts, their language tags and a text fav
 * flag.
 */
package valdedex.english.igbo.translator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteAdapter {
    public static final String Fav = "fav";
    public static final String ID = "_id";
    public static final String MYDATABASE_NAME = "MY_DATABASE";
    public static final String MYDATABASE_TABLE = "translator";
    public static final int MYDATABASE_VERSION = 2;
    /**
     * Uniqueness covers only the two texts, not the tags. So the same pair saved with other tags
     * overwrites the earlier row on insert.
     */
    private static final String SCRIPT_CREATE_DATABASE = "create table translator (_id integer primary key autoincrement, strlang1 text not null , strlang2 text not null , taglang1 text not null, taglang2 text not null, fav text not null,UNIQUE ( strlang1, strlang2));";
    public static final String strLang1 = "strlang1";
    public static final String strLang2 = "strlang2";
    public static final String tagLang1 = "taglang1";
    public static final String tagLang2 = "taglang2";
    Cursor cursor;
    private Context context;
    private SQLiteDatabase sqLiteDatabase;
    private SQLiteHelper sqLiteHelper;

    public SQLiteAdapter(Context c) {
        this.context = c;
    }

    public SQLiteAdapter openToRead() throws SQLException {
        // Raising MYDATABASE_VERSION triggers onUpgrade.
        this.sqLiteHelper = new SQLiteHelper(this.context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        this.sqLiteDatabase = this.sqLiteHelper.getReadableDatabase();
        return this;
    }

    public SQLiteAdapter openToWrite() throws SQLException {
        this.sqLiteHelper = new SQLiteHelper(this.context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        this.sqLiteDatabase = this.sqLiteHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        this.sqLiteHelper.close();
    }

    /**
     * Removes every row but keeps the table.
     */
    void DeleteAllData() {
        this.sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);
    }

    public void delete_byID(int id) {
        this.sqLiteDatabase.delete(MYDATABASE_TABLE, "_id=" + id, null);
    }

    /**
     * Returns the new row id, or -1 on error. A replaced pair gets a fresh _id, because the old
     * row is deleted first.
     */
    public long insert(String text1, String text2, String tag1, String tag2, String fav) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(strLang1, text1);
        contentValues.put(strLang2, text2);
        contentValues.put(tagLang1, tag1);
        contentValues.put(tagLang2, tag2);
        contentValues.put(Fav, fav);
        // An existing row with the same text pair is replaced.
        return this.sqLiteDatabase.insertWithOnConflict(MYDATABASE_TABLE, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns every column of every row. The caller owns the cursor and must close it.
     */
    public Cursor Historylist() {
        return this.sqLiteDatabase.rawQuery("select * from translator", null);
    }

    /**
     * All four values must match exactly. If the tags differ from the stored ones, no row changes
     * and nothing reports it.
     */
    public void Fav(String text1, String text2, String tag1, String tag2, String fav) {
        this.sqLiteDatabase.execSQL("update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?", new String[]{fav, text1, text2, tag1, tag2});
    }

    /**
     * Matches the fav column by exact text, so the caller must pass the same flag string that
     * insert or Fav stored.
     */
    public Cursor Favoritelist(String fav) {
        return this.sqLiteDatabase.rawQuery("select * from translator where fav = ? ", new String[]{fav});
    }

    public class SQLiteHelper extends SQLiteOpenHelper {
        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQLiteAdapter.SCRIPT_CREATE_DATABASE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every saved row is lost when the version rises.
            db.execSQL("drop table if exists translator");
            onCreate(db);
        }
    }
}
