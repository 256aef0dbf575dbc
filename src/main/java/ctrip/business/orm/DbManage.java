/*
 * Keeps one DB for each DBType, created on the first getInstance from the file name given to
 * configDB and the stored application context. configDB must run before the first getInstance for
 * that type, or that call throws. A later configDB does not change a DB that was already created.
 */
package ctrip.business.orm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's databases by kind; each kind is configured with its file name once.
 */
public class DbManage {
    private static Context appContext;
    private static final Map<DBType, String> names = new HashMap<>();
    private static final Map<DBType, DB> databases = new HashMap<>();

    public enum DBType {
        DB_Common, DB_Common_Package
    }

    public static void setContext(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void configDB(DBType type, String name) {
        names.put(type, name);
    }

    public static DB getInstance(Context context, DBType type) {
        // The first context stored wins; contexts passed later are ignored once one is set.
        if (appContext == null) {
            setContext(context);
        }
        return getInstance(type);
    }

    public static synchronized DB getInstance(DBType type) {
        DB db = databases.get(type);
        if (db == null) {
            String name = names.get(type);
            if (name == null) {
                // An unconfigured type fails here, before any file is opened.
                throw new IllegalStateException("database not configured: " + type);
            }
            db = new DB(appContext, name);
            databases.put(type, db);
        }
        return db;
    }
}
