package ctrip.android.pkg;

import java.io.File;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.util.FileUtil;

/**
 * Keeps the hybrid work folders clean.
 */
public class PackageCacheManager {

    /**
     * At the first start of a new app version, removes each installed package that is not the build the
     * app now ships for its product, so the shipped one is installed when next needed, and removes the
     * folders left from an install that did not finish.
     */
    public static void upgradeHybridWorkspaceForAppStart(boolean isFirstBootForThisPackage) {
        File[] dirs = PackageUtil.webappWorkDir.listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            if (!dir.isDirectory()) {
                continue;
            }
            String name = dir.getName();
            if (name.endsWith("_tobe_renamed")) {
                FileUtil.deleteFolderAndFile(dir);
                continue;
            }
            if (isFirstBootForThisPackage) {
                String inAppPkgId = PackageUtil.inAppFullPkgIdForProduct(name);
                if (!inAppPkgId.isEmpty() && !inAppPkgId.equals(PackageUtil.inUsePkgIdForProduct(name))) {
                    FileUtil.deleteFolderAndFile(dir);
                    PackageInstallManager.updateDownloadHistory(name);
                }
            }
        }
    }
}
