package ctrip.android.pkg;

import java.io.InputStream;

/**
 * Installs what a downloaded package carries: hot fixes and bundles. Only hot fixes must be
 * supplied; the others report that nothing was installed.
 */
public abstract class InstallProvider {

    /**
     * 0 when the fix was applied, another code otherwise.
     */
    public abstract int installHotfix(String pkgName, String version, InputStream inputStream);

    public int installHotfixV2(String pkgName, InputStream inputStream) {
        return -1;
    }

    public boolean installBundle(String pkgName, String apkPath) {
        return false;
    }

    public String getBundleOriginalApkPath(String pkgName) {
        return null;
    }
}
