/*
 * Wraps one SQLite file opened with MODE_PRIVATE, opened lazily by getDatabase and opened again
 * whenever the handle is missing or closed. excuteBySql and queryBySql wrap any failure as a
 * SqliteException that carries the SQL, and doInOneTx lets the work's own exception through.
 * getDatabase, close and doInOneTx share the instance lock, so close cannot run while doInOneTx
 * holds a transaction.
 */
package ctrip.business.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One SQLite database file of the app, opened when first used.
 */
public class DB {
    private final Context context;
    private final String name;
    private SQLiteDatabase database;

    /**
     * Work done inside one transaction.
     */
    public interface IDoInTx {
        void doInTx(SQLiteDatabase db) throws SqliteException;
    }

    /**
     * Package-private: instances are made only through DbManage.
     */
    DB(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public synchronized SQLiteDatabase getDatabase() {
        // Opens again after close() or after the handle was closed elsewhere.
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        // Cleared even when the handle was already closed, so the next getDatabase opens a fresh
        // one.
        database = null;
    }

    /**
     * Takes the handle as an argument so it can run on the db given to doInTx, inside that
     * transaction.
     */
    public void excuteBySql(SQLiteDatabase db, String sql) throws SqliteException {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            throw new SqliteException(sql, e);
        }
    }

    /**
     * Runs the work in one transaction; it is rolled back when the work throws.
     */
    public synchronized void doInOneTx(IDoInTx tx) throws SqliteException {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            tx.doInTx(db);
            // Reached only when the work returns normally; endTransaction in finally then commits,
            // and on an exception it ends the transaction without committing.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Each row as column name to value (string, long, double or blob).
     */
    public ArrayList<HashMap<String, Object>> queryBySql(String sql, String... args) throws SqliteException {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a column throws.
        try (Cursor cursor = getDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                HashMap<String, Object> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Object value;
                    // Switches on the type of this row's cell, so one column can give a Long in
                    // one row and a String in another.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            value = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            value = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            value = cursor.getBlob(i);
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            value = null;
                            break;
                        // Text cells, FIELD_TYPE_STRING, are read here.
                        default:
                            value = cursor.getString(i);
                    }
                    // Columns with the same name, such as two tables' id in a join, keep only the
                    // last one's value.
                    row.put(cursor.getColumnName(i), value);
                }
                rows.add(row);
            }
        } catch (Exception e) {
            throw new SqliteException(sql, e);
        }
        return rows;
    }
}
