package ctrip.android.tools.usecrash;

import android.app.Activity;

/**
 * What is recorded about the page the user was on: its class name.
 */
public class UserCrashInfoProvider {

    public String describe(Activity activity) {
        return activity.getClass().getName();
    }
}
