package com.app.hotfix;

import android.app.Activity;

/**
 * Hot fixes of the app. This build ships no patch, so there is none to load: the app runs its
 * own code.
 */
public class HotfixTools {

    /** Loads the patches for the page's process; with none shipped, nothing is loaded. */
    public static void init(Activity activity) {
    }
}
