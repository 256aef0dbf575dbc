/*
 * Forwards each activity's create, resume, pause and destroy to CTUIWatch's host hooks, with the
 * activity as its own target, unless the activity asks to be skipped. On every resume it also
 * queues a CTUIWatchNativeLoadTask on a background thread, which reads the startTime stored here.
 */
package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes activity callbacks into CTUIWatch, treating pause as stop. startTimes holds a single
 * "startTime" that each create overwrites and each pause, stop or destroy removes, so a resume measures
 * from the latest creation.
 */
public class CTUIWatchLifecycle implements Application.ActivityLifecycleCallbacks {
    final CTUIWatch watch;
    Map<String, Object> startTimes;

    CTUIWatchLifecycle(CTUIWatch watch) {
        this.watch = watch;
        startTimes = new HashMap<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //记录时间
        startTimes.put("startTime", System.currentTimeMillis());
        // The time is stored before the skip check, so skipped activities are timed too. The host
        // hook gets canCancel false and saveBundleState true.
        if (!shouldSkip(activity)) {
            watch.onHostCreated(activity, activity, activity.getClass().getName(), false, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!shouldSkip(activity)) {
            watch.onHostResume(activity, activity, activity.getClass().getName());
        }
        // Queued even for skipped activities. The task logs only if no pause, stop or destroy has
        // removed the time before it runs.
        ThreadUtils.runOnBackgroundThread(new CTUIWatchNativeLoadTask(this, activity));

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!shouldSkip(activity)) {
            watch.onHostStop(activity, activity, activity.getClass().getName());
        }
        clearStartTime();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        clearStartTime();
    }

    /**
     * True only for SkippableUIWatch activities that request skipping.
     */
    private boolean shouldSkip(Activity activity) {
        if (activity instanceof SkippableUIWatch && ((SkippableUIWatch) activity).needToSkipUIWatch()) {
            return true;
        }

        return false;
    }

    private void clearStartTime() {
        try {
            if (this.startTimes != null) {
                if (this.startTimes.containsKey("startTime")) {
                    this.startTimes.remove("startTime");
                }
            }
        } catch (Exception e) {
            //nothing to do
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        clearStartTime();
        if (!shouldSkip(activity)) {
            watch.onHostDestory(activity, activity, activity.getClass().getName());
        }
    }
}
