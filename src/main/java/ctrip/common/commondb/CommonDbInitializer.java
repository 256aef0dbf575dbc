/*
 * Runs database setup in a fixed order: the common database copier's initialization first, then
 * the package database upgrade. The copier's constructor registers DB_Common with DbManage before
 * its copy check runs.
 */
package ctrip.common.commondb;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.db.CommonPackageDataBaseHandler;
import ctrip.business.orm.DbManage;

public class CommonDbInitializer {
    public static void init(Context context) {
        AppMethodBeat.i(94719);
        DbManage.DBType dbType = DbManage.DBType.DB_Common;
        CommonDbCopier commonDbOpenHelper = new CommonDbCopier(dbType, "ctrip_common.db");
        commonDbOpenHelper.onInitialize(context);
        CommonPackageDataBaseHandler dbHelper = new CommonPackageDataBaseHandler(DbManage.DBType.DB_Common_Package, "ctrip_package.db");
        dbHelper.upgradeDatabase(context);
        AppMethodBeat.o(94719);
    }
}
