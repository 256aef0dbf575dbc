package ctrip.android.view.h5.url;

import java.io.File;

import ctrip.android.pkg.util.PackageUtil;

/**
 * Local addresses of hybrid packages: the folder that holds every installed module, and the
 * address of one module's folder.
 */
public class H5URL {

    public static String getHybridModleFolderPath() {
        return "file://" + PackageUtil.getHybridWebappAbsolutePath();
    }

    public static String getHybridModuleURL(String moduleName) {
        return "file://" + PackageUtil.getHybridModuleDirectoryPath(moduleName) + File.separator;
    }
}
