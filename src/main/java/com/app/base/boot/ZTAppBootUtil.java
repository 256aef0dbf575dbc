package com.app.base.boot;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.app.base.log.ZTUBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;

/**
 * Cold-start timing: the application records its marks, and the first page shown (home or the
 * launch ad) sends the durations once. record set true means this start is not measured, e.g. the
 * app was opened on another page.
 */
public class ZTAppBootUtil {

    /** Which page ended the start. */
    public enum FromType {
        HOME, ADVERT
    }

    public static boolean record = false;

    private static long appBirthTs;
    private static long attachStartTs;
    private static long onCreateEndTs;

    public static void recordAppBirthTs() {
        appBirthTs = SystemClock.elapsedRealtime();
    }

    public static void recordApplicationAttachStartTs() {
        attachStartTs = SystemClock.elapsedRealtime();
    }

    public static void recordApplicationOnCreateEndTs() {
        onCreateEndTs = SystemClock.elapsedRealtime();
    }

    /** Sends the start durations in ms, once per process, with any extra fields. */
    public static void recordBootTime(FromType from, Map<String, Object> extra) {
        if (record || appBirthTs == 0) {
            return;
        }
        record = true;
        long now = SystemClock.elapsedRealtime();
        Map<String, Object> data = new HashMap<>();
        if (extra != null) {
            data.putAll(extra);
        }
        data.put("from", from.name());
        data.put("total", now - appBirthTs);
        data.put("application", onCreateEndTs - attachStartTs);
        data.put("page", now - onCreateEndTs);
        ZTUBTLogUtil.logDevTrace("zt_app_boot_time", data);
    }

    /** True when the app has never been updated since it was installed. */
    public static boolean checkIsFirstInstall() {
        try {
            Context context = FoundationContextHolder.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }
}
