/*
 * Reads and writes the h5_history table in the common package database, where each row holds
 * productName, pkgURL, pkgType and pkgId for a downloaded hybrid package. Every write goes through
 * executeSqlWithBooleanResult, which runs one statement inside a single transaction and turns any
 * exception into a false result plus a failure metric. Reads call queryBySql and wrap each
 * returned row map in a PackageModel, swallowing exceptions so callers get an empty list or null
 * instead. Statements are built by string concatenation, with each value passed through
 * StringUtil.escapeSql first.
 */
package ctrip.android.pkg;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * package db util
 */
public class PackageDBUtil {

    /**
     * Removes every row of h5_history and returns whether the transaction completed without an
     * exception.
     */
    public static boolean deleteH5History() {
        AppMethodBeat.i(657);
        boolean excuteSql = executeSqlWithBooleanResult("delete from h5_history;");
        AppMethodBeat.o(657);
        return excuteSql;
    }

    /**
     * Returns true only when doInOneTx returns normally; the statement runs inside the transaction
     * callback so it commits or fails as one unit. Every exit pairs the AppMethodBeat.i call with
     * an AppMethodBeat.o call that uses the same id.
     */
    private static boolean executeSqlWithBooleanResult(final String sql) {
        AppMethodBeat.i(630);
        boolean result = false;

        // A null or empty statement returns false without opening the database.
        if (StringUtil.emptyOrNull(sql)) {
            AppMethodBeat.o(630);
            return result;
        }

        DB.IDoInTx tx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) throws SqliteException {
                AppMethodBeat.i(596);
                DbManage.getInstance(DbManage.DBType.DB_Common_Package).excuteBySql(db, sql);
                AppMethodBeat.o(596);
            }
        };

        try {
            DbManage.getInstance(DbManage.DBType.DB_Common_Package).doInOneTx(tx);
            // Reached only if the transaction threw nothing, so a true result means the statement
            // executed.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();

            // The metric carries the exception message, which can be null, so the errMsg value may
            // be null.
            Map<String, String> map = new HashMap<String, String>();
            map.put("errMsg", e.getMessage());
            UBTLogUtil.logMetric("o_pkg_execute_sql_fail", 1, map);
        }

        AppMethodBeat.o(630);
        return result;
    }

    /**
     * Never returns null: on a query error it returns whatever rows were converted before the
     * exception, often none.
     */
    public static ArrayList<PackageModel> getAllDownloadedHistoryModelList() {
        AppMethodBeat.i(679);
        ArrayList<PackageModel> modelList = new ArrayList<PackageModel>();

        try {
            String sql = "select pkgURL,productName, pkgType, pkgId from h5_history";
            ArrayList<HashMap<String, Object>> hashMapList = DbManage.getInstance(DbManage.DBType.DB_Common_Package)
                    .queryBySql(sql);
            if (hashMapList != null) {
                for (HashMap<String, Object> item : hashMapList) {
                    PackageModel model = new PackageModel(item);
                    modelList.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(679);
        return modelList;
    }

    /**
     * Returns a model built from the first matching row only, or null for an empty code, no match
     * or a query error.
     */
    public static PackageModel getLastDownloadPackageModelForProduct(String productCode) {
        AppMethodBeat.i(699);
        if (StringUtil.emptyOrNull(productCode)) {
            AppMethodBeat.o(699);
            return null;
        }

        // Example: productCode flight becomes the clause productName='flight' after escaping.
        String sql = "select pkgURL,pkgId,pkgType from h5_history where productName='" + StringUtil.escapeSql(productCode) + "'";
        try {
            ArrayList<HashMap<String, Object>> hashMapList = DbManage.getInstance(DbManage.DBType.DB_Common_Package).queryBySql(sql);
            if (hashMapList != null && hashMapList.size() > 0) {
                for (HashMap<String, Object> item : hashMapList) {
                    PackageModel model = new PackageModel(item);
                    // The query does not select productName, so the code is copied onto the model
                    // from the argument.
                    model.productCode = productCode;
                    AppMethodBeat.o(699);
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(699);
        return null;
    }

    /**
     * REPLACE INTO lets a conflicting row on a unique key be overwritten instead of failing the
     * insert.
     */
    public static boolean saveDownloadedHybridPackageModel(PackageModel model) {
        AppMethodBeat.i(646);
        if (model == null) {
            AppMethodBeat.o(646);
            return false;
        }

        // String.valueOf turns a null field into the text "null", so null values are stored as
        // that literal string, not as SQL NULL.
        String sql = "replace into h5_history(productName, pkgURL, pkgType, pkgId) values('"
                + StringUtil.escapeSql(String.valueOf(model.productCode)) +
                "','" + StringUtil.escapeSql(String.valueOf(model.pkgURL)) +
                "','" + StringUtil.escapeSql(String.valueOf(model.packageType)) +
                "','" + StringUtil.escapeSql(String.valueOf(model.getPkgId())) + "')";
        boolean result = executeSqlWithBooleanResult(sql);

        AppMethodBeat.o(646);
        return result;
    }
}
