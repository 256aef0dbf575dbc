package ctrip.android.pkg;

import android.content.Context;

/**
 * Fetches the hybrid packages (web apps, bundles) the app runs from the package server.
 */
public class PackageManager {

    /**
     * Starts loading the packages marked for preloading ahead of use. They come from the package
     * server, which this client cannot reach, so there is nothing to load and the packages shipped
     * in the app stay in use.
     */
    public static void startPreLoadWhenNeed(Context context) {
    }
}
