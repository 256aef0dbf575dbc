/*
 * Installs and locates dynamic so package archives kept under one work folder, with one
 * subdirectory per product. A download is installed by copying the archive into the product
 * directory and writing a package-info record beside it; the install is skipped when the recorded
 * pkgId already matches, and the directory is removed if the copy or the record write fails.
 * startInstall looks for the archive in a "<product>_bak" directory before the normal one, and
 * finishInstall moves that "_bak" directory into the normal place. The volatile isInstalling flag,
 * exposed through sInstalling, is true while an install holds its lock.
 */
package ctrip.android.pkg;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pkg.util.PackageLogUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PackageDynamicSoManager {

    /**
     * Resolved once when the class loads, so every path built here shares the same root.
     */
    public static final String DYNAMIC_SO_WORK_FOLDER;
    /**
     * Volatile so that sInstalling on another thread sees the latest value set by
     * doInstallDynamicSo.
     */
    private static volatile boolean isInstalling;

    static {
        AppMethodBeat.i(1660);
        DYNAMIC_SO_WORK_FOLDER = PackageUtil.getDynamicSoWorkDir().getAbsolutePath();
        isInstalling = false;
        AppMethodBeat.o(1660);
    }

    /**
     * Result holder: filePath points at the archive and pkgId comes from the package-info record,
     * and either may be left null.
     */
    public static class DynamicPackageInfo {
        public String filePath;
        public String pkgId;
    }

    /**
     * Deletes only the entry named by the argument directly under the work folder; File.delete
     * returns false for a non-empty directory, so this succeeds only for a file or an empty
     * directory.
     */
    public static boolean deleteDynamicSo(String dynamicplugin) {
        AppMethodBeat.i(1574);
        if (StringUtil.isEmpty(dynamicplugin)) {
            AppMethodBeat.o(1574);
            return false;
        }

        String zipFilePath = DYNAMIC_SO_WORK_FOLDER + File.separator + dynamicplugin;
        File zipFile = new File(zipFilePath);
        if (zipFile.exists()) {
            boolean result = zipFile.delete();
            AppMethodBeat.o(1574);
            return result;
        }

        AppMethodBeat.o(1574);
        return false;
    }

    private static PackageError doInstallDynamicSo(PackageModel packageModel, String filePath) {
        AppMethodBeat.i(1601);
        // intern returns the canonical String instance, so installs of the same product name lock
        // on the same object.
        String productCode = packageModel.productName.intern();
        synchronized (productCode) {
            isInstalling = true;
            String workDirPath = DYNAMIC_SO_WORK_FOLDER + File.separator + packageModel.getProductName();
            File workDir = new File(workDirPath);
            PackageModel oldModel = PackageUtil.getPackageInfoFormPath(workDirPath);
            // Same pkgId as the record already on disk means the package is installed, so it
            // returns None without touching the directory.
            if (packageModel != null && oldModel != null && packageModel.getPkgId().equals(oldModel.getPkgId())) {
                isInstalling = false;
                AppMethodBeat.o(1601);
                return PackageError.None;
            }

            // The old install is deleted before the new copy, so any failure below leaves the
            // product with no install at all.
            if (workDir.exists()) {
                FileUtil.delDir(workDirPath);
            }

            if (!workDir.mkdirs()) {
                isInstalling = false;
                AppMethodBeat.o(1601);
                return PackageError.DynamicSo_Mkdirs;
            }

            // Example: a download at /dl/x.7z for product flight is copied to
            // <work>/flight/flight.7z, and any other extension gets .zip.
            String fileSuffix = filePath.endsWith(".7z") ? ".7z" : ".zip";
            String destZipFilePath = workDirPath + File.separator + packageModel.getProductName() + fileSuffix;
            // On a failed copy the half-built directory is removed so no archive is left without
            // its record.
            if (!FileUtil.copyFile(filePath, destZipFilePath)) {
                isInstalling = false;
                FileUtil.delDir(workDirPath);

                AppMethodBeat.o(1601);
                return PackageError.DynamicSo_Copy;
            }

            // Success requires the package-info record, since getPackageInfoFormPath reads it
            // later to compare pkgIds.
            if (PackageUtil.writePackageInfo(packageModel, workDirPath)) {
                isInstalling = false;
                AppMethodBeat.o(1601);
                return PackageError.None;
            }

            isInstalling = false;
            FileUtil.delDir(workDirPath);
            AppMethodBeat.o(1601);
            return PackageError.DynamicSo_WriteHistory;
        }
    }

    /**
     * When "<work>/<producrCode>_bak" exists, the current product directory is deleted and the
     * backup renamed into its place; a failed rename is reported as a dev trace and the backup
     * stays where it was.
     */
    public static void finishInstall(String producrCode) {
        AppMethodBeat.i(1656);

        String filePath = DYNAMIC_SO_WORK_FOLDER + File.separator + producrCode;
        File workFile = new File(filePath);
        File bakFile = new File(workFile + "_bak");
        if (bakFile.exists()) {
            FileUtil.delDir(workFile.getAbsolutePath());
            if (!bakFile.renameTo(workFile)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", "installFinish");
                map.put("reason", "rename file error");
                UBTLogUtil.logDevTrace("package_dynamic_so_error", map);
            }
        }

        AppMethodBeat.o(1656);
    }

    /**
     * Returns null when the product's work directory does not exist. Otherwise filePath is the
     * first entry whose name starts with the product code, and pkgId comes from the stored
     * package-info record.
     */
    public static DynamicPackageInfo getPkginfoFromDownload(String productCode) {
        AppMethodBeat.i(1624);
        String workDirPath = PackageUtil.getDynamicSoWorkDirName(productCode);
        if (PackageUtil.isExistWorkDirForDynamicSo(productCode)) {
            DynamicPackageInfo dynamicPackageInfo = new DynamicPackageInfo();
            File workDir = new File(workDirPath);
            // Stops at the first match, so with several entries sharing the prefix the one chosen
            // depends on listFiles order.
            for (File fileTmp : workDir.listFiles()) {
                if (fileTmp != null && fileTmp.getName().startsWith(productCode)) {
                    dynamicPackageInfo.filePath = workDirPath + File.separator + fileTmp.getName();
                    break;
                }
            }
            PackageModel model = PackageUtil.getPackageInfoFormPath(workDirPath);
            if (model != null) {
                dynamicPackageInfo.pkgId = model.getPkgId();
            }
            AppMethodBeat.o(1624);
            return dynamicPackageInfo;
        }

        AppMethodBeat.o(1624);
        return null;
    }

    /**
     * Static synchronized, so only one install from download runs at a time across all products.
     */
    public static synchronized PackageError installDynamicSoFromDownload(PackageModel packageModel,
                                                                         String filePath) {
        AppMethodBeat.i(1565);
        if (packageModel == null || packageModel.productCode == null) {
            AppMethodBeat.o(1565);
            return PackageError.Unknown;
        }
        PackageError err = doInstallDynamicSo(packageModel, filePath);

        // The downloaded file is deleted whatever the install result, so a failed install needs a
        // fresh download.
        File zipFile = new File(filePath);
        zipFile.delete();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("installFrom", "fromDownload");
        PackageLogUtil.logDownloadMetrics("o_h5_dynamic_so_install", 1.0, packageModel, err, map);
        AppMethodBeat.o(1565);
        return err;
    }

    /**
     * True only while doInstallDynamicSo is between its start and one of its exits.
     */
    public static boolean sInstalling() {
        return isInstalling;
    }

    /**
     * Returns only filePath and leaves pkgId null, and returns null when neither location has the
     * archive.
     */
    public static DynamicPackageInfo startInstall(String productCode) {
        AppMethodBeat.i(1642);
        File workFile = new File(DYNAMIC_SO_WORK_FOLDER + File.separator + productCode);
        File bakFile = new File(workFile + "_bak");
        File bakFileFile = new File(bakFile, productCode);
        // The "_bak" copy is checked first: for product flight, <work>/flight_bak/flight wins over
        // <work>/flight/flight.
        if (bakFileFile.exists()) {
            DynamicPackageInfo dynamicPackageInfo = new DynamicPackageInfo();
            dynamicPackageInfo.filePath = bakFile.getAbsolutePath() + File.separator + productCode;
            AppMethodBeat.o(1642);
            return dynamicPackageInfo;
        }

        File workFileFile = new File(workFile, productCode);
        if (workFileFile.exists()) {
            DynamicPackageInfo dynamicPackageInfo = new DynamicPackageInfo();
            dynamicPackageInfo.filePath = workFile.getAbsolutePath() + File.separator + productCode;
            AppMethodBeat.o(1642);
            return dynamicPackageInfo;
        }

        AppMethodBeat.o(1642);
        return null;
    }

}
