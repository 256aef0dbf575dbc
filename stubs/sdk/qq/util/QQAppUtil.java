// Stand-in for the QQ SDK's sdk.qq.util.QQAppUtil (not served by any registry): the called members
// only, answered from the package manager.
package sdk.qq.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class QQAppUtil {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static PackageInfo info(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context) {
        return info(context) != null;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null ? null : info.versionName;
    }
}
