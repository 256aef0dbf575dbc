// Stand-in for Umeng push (U-Push 6.4+ API): common.UPLog.
package com.umeng.message.common;

public class UPLog {
    private static boolean enable;

    public static void setEnable(boolean enabled) {
        enable = enabled;
    }
}
