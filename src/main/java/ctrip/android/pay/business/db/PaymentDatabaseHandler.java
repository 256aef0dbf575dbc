package ctrip.android.pay.business.db;

import android.database.sqlite.SQLiteDatabase;

import ctrip.android.basebusiness.db.DatabaseHandler;
import ctrip.business.orm.DbManage;

/**
 * The pay module's share of the common database. The pay module keeps its data in key-value
 * storage (PaymentDBUtil), so it adds no tables and never changes the schema version.
 */
public class PaymentDatabaseHandler extends DatabaseHandler {
    private static volatile PaymentDatabaseHandler instance;

    private PaymentDatabaseHandler() {
        super(DbManage.DBType.DB_Common, "ctrip_common.db");
    }

    public static PaymentDatabaseHandler getInstance() {
        if (instance == null) {
            synchronized (PaymentDatabaseHandler.class) {
                if (instance == null) {
                    instance = new PaymentDatabaseHandler();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getDatabaseVersion() {
        return 0;
    }

    @Override
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
