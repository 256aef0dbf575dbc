/*
 * Base for database handlers. Constructing a handler registers each type/name pair with
 * DbManage.configDB. Subclasses override the prepare and onInitialize hooks, which here just
 * report success. The existence checks resolve names through the app context's database directory,
 * so they report whether the file is present, not whether it can be opened.
 */
package ctrip.common.commondb;

import android.content.Context;

import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;

public abstract class BaseDbHandler {
    public static final String DATABASES_DIR = "databases";
    public static File dbFile;
    private String dbName;
    private DbManage.DBType dbType;

    public boolean prepare(Context context) {
        return true;
    }

    public boolean onInitialize(Context context) {
        return true;
    }

    /**
     * Registration with DbManage happens as a side effect of construction, so creating a handler
     * is enough to configure that database.
     */
    public BaseDbHandler(DbManage.DBType dbType, String name) {
        this.dbName = name;
        this.dbType = dbType;
        DbManage.configDB(dbType, name);
    }

    public String getDbName() {
        return this.dbName;
    }

    public DbManage.DBType getDbType() {
        return this.dbType;
    }

    public boolean exists() {
        File databasePath = FoundationContextHolder.getContext().getDatabasePath(this.dbName);
        return databasePath != null && databasePath.exists();
    }

    public boolean existsNamed(String name) {
        File databasePath = FoundationContextHolder.getContext().getDatabasePath(name);
        return databasePath != null && databasePath.exists();
    }

    /**
     * Stops at the first missing name; an empty array returns true.
     */
    public boolean allExist(String[] names) {
        for (int i = 0; i < names.length; i++) {
            File databasePath = FoundationContextHolder.getContext().getDatabasePath(names[i]);
            if (databasePath == null || !databasePath.exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pairs types and names by index and registers them only when both arrays have the same
     * length; on a mismatch nothing is configured and nothing is thrown.
     */
    public BaseDbHandler(DbManage.DBType[] dbTypes, String[] names) {
        if (dbTypes.length == names.length) {
            for (int i = 0; i < names.length; i++) {
                DbManage.configDB(dbTypes[i], names[i]);
            }
        }
    }

    public static DB getDatabase(Context context) {
        return null;
    }
}
