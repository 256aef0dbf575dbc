package ctrip.android.pkg;

import android.content.Context;
import android.util.Pair;

import java.util.List;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.FileUtil;

/**
 * The hybrid package service: the packages of each product (web and React Native pages) are installed from
 * the app or downloaded from the package server. The package server is not reached in this build: the
 * requests to it end with nothing new, while installing from the app, removing work folders and the debug
 * switch of forced updates work for real.
 */
public class PackageManager {
    private static final String DOMAIN = "PackageManager";
    private static final String FORCE_UPDATE_ENV = "force_update_env";
    private static final String FORCE_UPDATE_ON = "force_update_on";

    private static volatile boolean downloadStopped = false;

    /** The debug switch of forced package updates: the environment it was set for (ordinal) and whether it is on. */
    public static Pair<Integer, Boolean> getForceUpdateSettings() {
        CTKVStorage storage = CTKVStorage.getInstance();
        return new Pair<>(storage.getInt(DOMAIN, FORCE_UPDATE_ENV, Env.eNetworkEnvType.PRD.ordinal()),
                storage.getBoolean(DOMAIN, FORCE_UPDATE_ON, false));
    }

    public static void forceUpdatePackagesSwitch(Env.eNetworkEnvType envType, boolean on) {
        CTKVStorage storage = CTKVStorage.getInstance();
        storage.setInt(DOMAIN, FORCE_UPDATE_ENV, envType.ordinal());
        storage.setBoolean(DOMAIN, FORCE_UPDATE_ON, on);
    }

    /** Installs the packages the app ships for these products. */
    public static void preInstallPackageForProductList(List<String> productNames) {
        for (String productName : productNames) {
            PackageInstallManager.installProductFromAppPackage(productName);
        }
    }

    /** Removes the product's installed package, so it is installed again when next needed. */
    public static void deleteWorkDirForProductName(String productName) {
        FileUtil.deleteFolderAndFile(PackageUtil.getWebappWorkDirByModule(productName));
    }

    /** Stops package downloads (while a recorded session is replayed). */
    public static void stopDownloadPackage(boolean stop) {
        downloadStopped = stop;
    }

    /** Asks the package server for newer packages of all products; it is not reached. */
    public static void requestAndDownloadNewestPackagesIfNeed() {
    }

    /** Downloads the newest package of a product ahead of use; the package server is not reached. */
    public static void preDownloadPackageForProduct(String productName) {
    }

    /** Loads the packages the app will open first; without downloads there is nothing to load ahead. */
    public static void startPreLoadWhenNeed(Context context) {
    }

    /** Forgets the package server's cached answer for the product; no answer is cached without the server. */
    public static void removeCachedResponseForProduct(String productName) {
    }

    /** Downloads the newest package of native libraries; the package server is not reached, so it ends with an error. */
    public static void downloadNewestPackageForDynamicSo(String packageName, int timeoutMillis, PackageDownloadListener listener) {
        if (listener != null) {
            listener.onPackageDownloadCallback(null, new Error(-1, downloadStopped
                    ? "package download stopped" : "package server not reachable"));
        }
    }
}
