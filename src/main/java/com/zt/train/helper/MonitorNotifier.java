package com.zt.train.helper;

import android.text.TextUtils;

import com.app.base.helper.ZTSharePrefs;
import com.app.base.uc.ToastView;

/**
 * Tells the user about monitors: the mobile the robbed tickets are reported to, and a started monitor.
 */
public class MonitorNotifier {

    private static final String KEY_MOBILE = "monitor_notify_mobile";

    /** Keeps the mobile the server reports to; an empty one keeps the last. */
    public static void saveMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            ZTSharePrefs.getInstance().putString(KEY_MOBILE, mobile);
        }
    }

    public static void notifyMonitorStarted() {
        ToastView.showToast("监控已开启，抢到票会第一时间通知您");
    }
}
