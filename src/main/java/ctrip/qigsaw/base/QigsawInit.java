/*
 * Sets up Qigsaw split loading for the app's main package and builds the names of the app's extra
 * processes. Only install does any work; the other two hooks are empty.
 */
package ctrip.qigsaw.base;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import qigsaw.split.manager.QigsawManager;

public class QigsawInit {
    private static final String TAG = "QigsawInit";
    public static final String MAIN_PACKAGE_NAME = "com.zt.main";
    private static final String PROCESS_SUFFIXES[] = new String[]{":channel", ":hbccompile", ":remote"};

    public static void attachBaseContext(@NonNull Context context) {

    }

    public static void updateResources(Resources resources) {

    }

    public static void install(Context context) {
        // Passes the fixed MAIN_PACKAGE_NAME, not the package name that context reports.
        QigsawManager.getInstance().init(context, MAIN_PACKAGE_NAME);
    }

    public static String[] getProcessNames(Context context) {
        String[] strings = new String[PROCESS_SUFFIXES.length];
        for (int i = 0; i < PROCESS_SUFFIXES.length; i++) {
            // Each suffix is appended to the runtime package name in array order; for a package p
            // the result is p:channel, p:hbccompile, p:remote.
            strings[i] = context.getPackageName() + PROCESS_SUFFIXES[i];
        }
        return strings;
    }
}
