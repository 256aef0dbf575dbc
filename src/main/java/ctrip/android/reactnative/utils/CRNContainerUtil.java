package ctrip.android.reactnative.utils;

import android.app.Activity;

import ctrip.android.reactnative.CRNBaseActivity;

public class CRNContainerUtil {

    /** Whether the activity is a React Native page container (and not a page holding one in a fragment). */
    public static boolean isCRNActivityContainer(Activity activity) {
        return activity instanceof CRNBaseActivity;
    }
}
