package com.zt.base.utils;

import com.app.base.helper.ZTSharePrefs;

/** Whether the user has done a thing before, by its mark: a user is new to a mark until marked old. */
public class MarkOldNewUserUtil {

    public static boolean isNewUser(String mark) {
        return !ZTSharePrefs.getInstance().getBoolean(mark, false);
    }

    public static void markOldUser(String mark) {
        ZTSharePrefs.getInstance().putBoolean(mark, true);
    }
}
