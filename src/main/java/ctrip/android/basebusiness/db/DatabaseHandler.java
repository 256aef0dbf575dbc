package ctrip.android.basebusiness.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;

/**
 * One of the app's databases with its schema version. upgradeDatabase brings an older database up
 * to the current version.
 */
public abstract class DatabaseHandler {
    private final DbManage.DBType dbType;

    protected DatabaseHandler(DbManage.DBType dbType, String dbName) {
        this.dbType = dbType;
        DbManage.configDB(dbType, dbName);
    }

    /**
     * The schema version this code expects.
     */
    protected abstract int getDatabaseVersion();

    /**
     * Changes the schema from oldVersion (0 for a new database) to newVersion.
     */
    protected abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void upgradeDatabase(Context context) {
        SQLiteDatabase db = DbManage.getInstance(context, dbType).getDatabase();
        int current = db.getVersion();
        int expected = getDatabaseVersion();
        if (current < expected) {
            db.beginTransaction();
            try {
                onUpgrade(db, current, expected);
                db.setVersion(expected);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
