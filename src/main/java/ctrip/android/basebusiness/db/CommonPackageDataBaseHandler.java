/*
 * Sets up the hybrid package database at schema version 1, creating the h5_history table with one
 * row per productName.
 */
package ctrip.android.basebusiness.db;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;

/**
 * The hybrid package database: the download history (h5_history) of each product's package.
 */
public class CommonPackageDataBaseHandler extends DatabaseHandler {
    private static final int VERSION = 1;

    public CommonPackageDataBaseHandler(DbManage.DBType dbType, String dbName) {
        super(dbType, dbName);
    }

    @Override
    protected int getDatabaseVersion() {
        return VERSION;
    }

    @Override
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the database starts at version 0; "if not exists" keeps the statement
        // harmless if the table is already there.
        if (oldVersion < 1) {
            db.execSQL("create table if not exists h5_history (productName text primary key, pkgURL text, pkgType text, pkgId text)");
        }
    }
}
