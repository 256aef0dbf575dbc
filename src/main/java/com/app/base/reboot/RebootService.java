package com.app.base.reboot;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Restarts the program: opens its launcher page in a fresh task and ends the current process, so
 * settings read at start take effect.
 */
public class RebootService {

    public static void reboot(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
