/*
 * Background task that logs o_native_load_success with the seconds since the lifecycle's stored
 * startTime, the activity class name and the transaction id.
 */
package com.ctrip.apm.uiwatch;

import android.app.Activity;

import ctrip.foundation.util.PerformanceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CTUIWatchNativeLoadTask implements Runnable {
    final CTUIWatchLifecycle lifecycle;
    final Activity activity;

    // native 页面加载耗时的埋点
    CTUIWatchNativeLoadTask(CTUIWatchLifecycle uiWatchLifecycle, Activity activity) {
        this.lifecycle = uiWatchLifecycle;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> startTimes = this.lifecycle.startTimes;
            if (startTimes != null) {
                Object startValue = startTimes.get("startTime");
                if (startValue != null) {
                    // The stored value is a boxed long, and a start of 1000 with an end of 2500
                    // gives 1.5 s. No stored time or a gap that is not positive logs nothing, and
                    // any exception is printed and dropped.
                    long startTime = (long) startValue;
                    long endTime = System.currentTimeMillis();
                    double loadTime = (endTime - startTime) / 1000.0;
                    if (loadTime > 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("className", (this.activity == null ? "": this.activity.getClass().getName()));
                        params.put("thransactionID", PerformanceUtil.thransactionID);
                        UBTLogUtil.logMetric("o_native_load_success", loadTime, params);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
