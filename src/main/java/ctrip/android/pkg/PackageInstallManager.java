/*
 * Copies the app's asset tree for a product into a "_tobe_renamed" sibling folder, then swaps it
 * in for the work folder by deleting that folder and renaming the copy. Because the copy is
 * finished before the swap, a copy failure leaves the installed build in place. The install is
 * synchronized, so only one install runs at a time. updateDownloadHistory rewrites the last
 * history record to whatever build id the work folder's pkginfo.json now shows.
 */
package ctrip.android.pkg;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;

/**
 * Installs the hybrid packages the app ships in its assets ("webapp/{product}/") into the product's work
 * folder, and keeps the download history in step with what is installed.
 */
public class PackageInstallManager {
    private static final String TAG = "PackageInstallManager";
    private static final String ASSET_DIR = "webapp";

    public enum ePackageInstallState {
        Package_Install_Success,
        Package_Install_Failed
    }

    /**
     * Installs the product's package shipped in the app, unless the same build is installed already.
     */
    public static synchronized ePackageInstallState installProductFromAppPackage(String productName) {
        String inAppPkgId = PackageUtil.inAppFullPkgIdForProduct(productName);
        // An empty id means the assets hold no readable pkginfo.json for this product, so the
        // install fails without touching the disk.
        if (inAppPkgId.isEmpty()) {
            return ePackageInstallState.Package_Install_Failed;
        }
        // The shipped build is already installed, so nothing is copied.
        if (inAppPkgId.equals(PackageUtil.inUsePkgIdForProduct(productName))) {
            return ePackageInstallState.Package_Install_Success;
        }
        Context context = FoundationContextHolder.getContext();
        File workDir = PackageUtil.getWebappWorkDirByModule(productName);
        File tempDir = new File(PackageUtil.toBeRenamedBackPathForPackage(productName));
        // Clears files left by an earlier unfinished copy, so they cannot mix into this one.
        FileUtil.deleteFolderAndFile(tempDir);
        try {
            copyAssetDir(context.getAssets(), ASSET_DIR + "/" + productName, tempDir);
            FileUtil.deleteFolderAndFile(workDir);
            // renameTo reports failure by returning false, so it is turned into an IOException to
            // reach the cleanup below.
            if (!tempDir.renameTo(workDir)) {
                throw new IOException("rename " + tempDir + " failed");
            }
            return ePackageInstallState.Package_Install_Success;
        } catch (IOException e) {
            LogUtil.e(TAG, "install " + productName + " from app failed", e);
            // Removes the partial copy; the temp folder name is also what the app-start cleanup
            // deletes.
            FileUtil.deleteFolderAndFile(tempDir);
            return ePackageInstallState.Package_Install_Failed;
        }
    }

    /**
     * Sets the product's download history to the build now installed ("" when none is), after its work
     * folder was removed or replaced.
     */
    public static void updateDownloadHistory(String productName) {
        // With no history record for the product there is nothing to correct.
        PackageModel model = PackageDBUtil.getLastDownloadPackageModelForProduct(productName);
        if (model != null) {
            // Gives "" when the work folder is gone, for example after the app-start cleanup
            // deleted it.
            model.setPkgId(PackageUtil.inUsePkgIdForProduct(productName));
            PackageDBUtil.saveDownloadedHybridPackageModel(model);
        }
    }

    private static void copyAssetDir(AssetManager assets, String assetPath, File target) throws IOException {
        String[] children = assets.list(assetPath);
        // A path with no children is copied as a file, e.g. "webapp/x/pkginfo.json" becomes target
        // "…/pkginfo.json".
        if (children == null || children.length == 0) {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("mkdirs " + parent + " failed");
            }
            // Try-with-resources closes both streams even when the copy throws.
            try (InputStream in = assets.open(assetPath); FileOutputStream out = new FileOutputStream(target)) {
                FileUtil.copyFile(in, out);
            }
            return;
        }
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("mkdirs " + target + " failed");
        }
        // Recursing per child rebuilds the asset tree under target with the same names.
        for (String child : children) {
            copyAssetDir(assets, assetPath + "/" + child, new File(target, child));
        }
    }
}
