package ctrip.android.pkg.util;

import java.util.List;

import ctrip.android.pkg.PackageError;

/**
 * Developer helpers of the package system: the build installed for a product, and fetching and installing
 * a given build from the package server. The package server is not reached in this build, so fetching and
 * downloading end with an error message.
 */
public class PackageDebugUtil {
    private static final String SERVER_UNREACHABLE = "package server not reachable";

    /** A build of a product on the package server. */
    public static class PackageDevModel {
        public String productName;
        public String buildId;
        public String pkgUrl;
    }

    /** The builds found, or null and why not. */
    public interface FetchPkgInfoCallBack {
        void onResult(List<PackageDevModel> packageDatas, String errorMessage);
    }

    public interface DownloadAndInstallPkgCallBack {
        void onDownloadFailure(String msg);

        void onCompleteInstall(PackageError installError, String msg);
    }

    /** The build id of the product's installed package, or "". */
    public static String getCurrentBuildId(String productName) {
        return PackageUtil.inUsePkgIdForProduct(productName);
    }

    public static void fetchPkgInfoDatasByBuildId(int platform, String appVersion, String buildId, FetchPkgInfoCallBack callBack) {
        callBack.onResult(null, SERVER_UNREACHABLE);
    }

    public static void downloadPackageAndInstall(PackageDevModel model, DownloadAndInstallPkgCallBack callBack) {
        callBack.onDownloadFailure(SERVER_UNREACHABLE);
    }
}
