package ctrip.android.pkg.util;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;

import ctrip.android.pkg.PackageModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;

/**
 * Where hybrid packages live: each product's work folder under the webapp folder, a cache folder
 * for web pages, and a folder for dynamically loaded native libraries. Each installed package
 * folder holds its description in "pkginfo.json".
 */
public class PackageUtil {
    private static final String TAG = "PackageUtil";
    private static final String INFO_FILE = "pkginfo.json";
    private static final String BU_DATA_FILE = "budata.json";
    public static File webappWorkDir = folder("webapp_work");

    private static File folder(String name) {
        Context context = FoundationContextHolder.getContext();
        File dir = context == null ? new File(name) : new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getHybridWebappAbsolutePath() {
        return webappWorkDir.getAbsolutePath();
    }

    public static String get_wb_cache_AbsolutePath() {
        return folder("wb_cache").getAbsolutePath() + File.separator;
    }

    public static String getHybridModuleDirectoryPath(String productName) {
        return webappWorkDir.getAbsolutePath() + File.separator + productName;
    }

    public static File getWebappWorkDirByModule(String moduleName) {
        return new File(webappWorkDir, moduleName);
    }

    /**
     * The folder an installed package is moved to while a newer one replaces it.
     */
    public static String toBeRenamedBackPathForPackage(String productName) {
        return getHybridModuleDirectoryPath(productName) + "_tobe_renamed";
    }

    /**
     * The product a page URL belongs to: the first segment of its path.
     */
    public static String getWebappWorkDirNameByPageUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        String workDir = webappWorkDir.getAbsolutePath();
        if (path.startsWith(workDir)) {
            path = path.substring(workDir.length());
        }
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                return segment;
            }
        }
        return "";
    }

    public static String getHybridWebappAbsolutePathByUrl(String url) {
        return getHybridModuleDirectoryPath(getWebappWorkDirNameByPageUrl(url));
    }

    public static File getDynamicSoWorkDir() {
        return folder("dynamic_so");
    }

    public static String getDynamicSoWorkDirName(String productCode) {
        return getDynamicSoWorkDir().getAbsolutePath() + File.separator + productCode;
    }

    public static boolean isExistWorkDirForDynamicSo(String productCode) {
        return new File(getDynamicSoWorkDirName(productCode)).isDirectory();
    }

    /**
     * The description kept in the package folder, or null when there is none.
     */
    public static PackageModel getPackageInfoFormPath(String folderPath) {
        File file = new File(folderPath, INFO_FILE);
        if (!file.isFile()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(FileUtil.readFile(file.getAbsolutePath()));
            PackageModel model = new PackageModel();
            model.productName = json.optString("productName");
            model.productCode = json.optString("productCode", model.productName);
            model.pkgURL = json.optString("pkgURL");
            model.packageType = json.optString("pkgType");
            model.setPkgId(json.optString("pkgId"));
            return model;
        } catch (Exception e) {
            LogUtil.e(TAG, "unreadable package info in " + folderPath, e);
            return null;
        }
    }

    public static boolean writePackageInfo(PackageModel model, String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileWriter writer = new FileWriter(new File(folder, INFO_FILE))) {
            JSONObject json = new JSONObject();
            json.put("productName", model.productName);
            json.put("productCode", model.productCode);
            json.put("pkgURL", model.pkgURL);
            json.put("pkgType", model.packageType);
            json.put("pkgId", model.getPkgId());
            writer.write(json.toString());
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "package info not written in " + folderPath, e);
            return false;
        }
    }

    /**
     * The package of the product now in use, or null when none is installed.
     */
    public static PackageModel getInUsePackageIfo(String productName) {
        return getPackageInfoFormPath(getHybridModuleDirectoryPath(productName));
    }

    /**
     * The build id of the product's installed package, or "".
     */
    public static String inUsePkgIdForProduct(String productName) {
        PackageModel model = getInUsePackageIfo(productName);
        return model == null ? "" : model.getPkgId();
    }

    /**
     * The build id of the product's package shipped inside the app ("webapp/{product}/pkginfo.json"
     * in the assets), or "" when none is shipped.
     */
    public static String inAppFullPkgIdForProduct(String productName) {
        Context context = FoundationContextHolder.getContext();
        try {
            String text = ctrip.foundation.util.AssetUtil.readStringFromAsset(context, "webapp/" + productName + "/" + INFO_FILE);
            return text.isEmpty() ? "" : new JSONObject(text).optString("pkgId");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The business data the product's package carries ("budata.json"), or null.
     */
    public static JSONObject getBUDataFromPkg(String productName) {
        File file = new File(getHybridModuleDirectoryPath(productName), BU_DATA_FILE);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new JSONObject(FileUtil.readFile(file.getAbsolutePath()));
        } catch (Exception e) {
            return null;
        }
    }
}
