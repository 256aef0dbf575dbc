package ctrip.android.pkg.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.pkg.PackageError;
import ctrip.android.pkg.PackageModel;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Logs of the package system.
 */
public class PackageLogUtil {

    /** Logs a metric of a package download or install, with the package and how it ended. */
    public static void logDownloadMetrics(String metric, double value, PackageModel model, PackageError error, Map<String, String> extra) {
        Map<String, Object> tags = new HashMap<>();
        if (extra != null) {
            tags.putAll(extra);
        }
        if (model != null) {
            tags.put("productName", model.productName);
            tags.put("pkgId", model.getPkgId());
            tags.put("pkgType", model.packageType);
            tags.put("pkgURL", model.pkgURL);
        }
        tags.put("error", error == null ? "" : error.name());
        UBTLogUtil.logMetric(metric, value, tags);
    }

    /** With a page error of a product, logs the product's installed package, so the error can be tied to its build. */
    public static void logFileInfoForErrorIfNeed(String errorMessage, String productName) {
        if (TextUtils.isEmpty(productName)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("productName", productName);
        tags.put("inUsePkgId", PackageUtil.inUsePkgIdForProduct(productName));
        tags.put("inAppPkgId", PackageUtil.inAppFullPkgIdForProduct(productName));
        tags.put("errorMessage", errorMessage);
        UBTLogUtil.logDevTrace("o_pkg_file_info_for_error", tags);
    }
}
