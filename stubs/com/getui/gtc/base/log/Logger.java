// Stand-in for the Getui GTC base SDK: log.Logger, writes to logcat when enabled.
package com.getui.gtc.base.log;

import android.content.Context;
import android.util.Log;

public class Logger {
    private String globalTag = "Gtc";
    private boolean logcatEnable = true;

    public Logger(Context context) {
    }

    public void setGlobalTag(String tag) {
        globalTag = tag;
    }

    public void setFileEnableProperty(String property) {
    }

    public void setLogcatEnable(boolean enable) {
        logcatEnable = enable;
    }

    public void setLogFileNameSuffix(String suffix) {
    }

    public void setStackOffset(int offset) {
    }

    public void d(String msg) {
        if (logcatEnable) {
            Log.d(globalTag, msg);
        }
    }

    public void e(Throwable t) {
        if (logcatEnable) {
            Log.e(globalTag, "", t);
        }
    }

    public void e(String msg, Throwable t) {
        if (logcatEnable) {
            Log.e(globalTag, msg, t);
        }
    }
}
