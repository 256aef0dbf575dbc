/*
 * Stores AdSourceInfo in an SQLite table with url, length and mime columns. get reads the first
 * row whose url equals the argument. put updates the matching rows and inserts only when none
 * matched, so repeated puts for one url keep a single row. Both methods are synchronized on the
 * instance, and release closes the helper's database.
 */
package ctrip.android.adlib.nativead.video.cache.sourcestorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Source info kept in a small SQLite database, one row per url.
 */
class AdDatabaseAdSourceInfoStorage extends SQLiteOpenHelper implements AdSourceInfoStorage {

    private static final String TABLE = "SourceInfo";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_LENGTH = "length";
    private static final String COLUMN_MIME = "mime";

    AdDatabaseAdSourceInfoStorage(Context context) {
        // The application context keeps the helper from holding on to a shorter-lived context.
        super(context.getApplicationContext(), "AdVideoCache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_URL + " TEXT NOT NULL, " + COLUMN_MIME + " TEXT, " + COLUMN_LENGTH + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized AdSourceInfo get(String url) {
        if (url == null) {
            return null;
        }
        // Columns are read back by their position in this projection: url, length, mime.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_URL, COLUMN_LENGTH, COLUMN_MIME},
                COLUMN_URL + "=?", new String[]{url}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return new AdSourceInfo(cursor.getString(0), cursor.getLong(1), cursor.getString(2));
            }
        }
        return null;
    }

    @Override
    public synchronized void put(String url, AdSourceInfo sourceInfo) {
        if (url == null || sourceInfo == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_URL, sourceInfo.url);
        values.put(COLUMN_LENGTH, sourceInfo.length);
        values.put(COLUMN_MIME, sourceInfo.mime);
        SQLiteDatabase db = getWritableDatabase();
        // update returns the number of rows changed; 0 means there is no row for this url, so a
        // new one is inserted. Rows are matched by the url argument, but the stored url comes from
        // sourceInfo.url.
        if (db.update(TABLE, values, COLUMN_URL + "=?", new String[]{url}) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public void release() {
        close();
    }
}
