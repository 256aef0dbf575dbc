package ctrip.android.pkg;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.UBTLogUtil;

/**
 * The Flutter hotfix package (code library and assets) lives in the hybrid work folder of its
 * product. A newer package cannot replace the one the running engine has loaded, so it is kept
 * beside it in "{product}_bak" and moved in at the next start.
 */
public class PackageFlutterAndroidHotfixManager {

    private static final String PRODUCT_NAME = "flutterAndroidHotfix";

    /**
     * Set once the Flutter engine has been configured; until then no hotfix is moved in.
     */
    public static boolean INSTALL_FLUTTER = false;

    /**
     * The build id of the hotfix package in use, or "" when none is installed.
     */
    public static String getCurrentFlutterPackageVersion() {
        return PackageUtil.inUsePkgIdForProduct(PRODUCT_NAME);
    }

    /**
     * Moves a waiting "{productName}_bak" package into the product's work folder.
     */
    public static synchronized void installFlutterAndroidHotfixFromBak(String productName) {
        if (!INSTALL_FLUTTER) {
            return;
        }
        File workFile = new File(PackageUtil.getHybridModuleDirectoryPath(productName));
        File bakFile = new File(workFile + "_bak");
        if (!bakFile.exists()) {
            return;
        }
        FileUtil.delDir(workFile.getAbsolutePath());
        if (!bakFile.renameTo(workFile)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("productName", productName);
            map.put("reason", "rename file error");
            UBTLogUtil.logDevTrace("o_flutter_hotfix_install_error", map);
        }
    }
}
