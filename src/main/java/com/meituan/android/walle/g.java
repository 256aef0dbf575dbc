package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Map;

/**
 * Looks values up in the running app's own APK file. b finds the file through
 * ApplicationInfo.sourceDir, and e and f hand it to class d, getting back a c object or a string
 * map. a, c and d are front ends over these: a picks one key from f's map, and d falls back to
 * defaultValue when e finds nothing. When the APK path cannot be resolved, every public method
 * returns null, or the default in d.
 */
public final class g {
    private g() {
    }

    /**
     * Null when the map cannot be obtained or when the key is absent.
     */
    @Nullable
    public static String a(@NonNull Context context, @NonNull String key) {
        AppMethodBeat.i(181);
        Map<String, String> channelMap = f(context);
        if (channelMap == null) {
            AppMethodBeat.o(181);
            return null;
        }
        String value = channelMap.get(key);
        AppMethodBeat.o(181);
        return value;
    }

    /**
     * Any Throwable from getApplicationInfo is swallowed, and a null ApplicationInfo also yields
     * null, so callers see only a path or null.
     */
    @Nullable
    private static String b(@NonNull Context context) {
        AppMethodBeat.i(221);
        String sourceDir = null;
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                AppMethodBeat.o(221);
                return null;
            }
            sourceDir = applicationInfo.sourceDir;
        } catch (Throwable ignored) {
            // ignored
        }
        AppMethodBeat.o(221);
        return sourceDir;
    }

    /**
     * Delegates to d with a null default, so the result is null when e finds nothing.
     */
    @Nullable
    public static String c(@NonNull Context context) {
        AppMethodBeat.i(139);
        String channel = d(context, null);
        AppMethodBeat.o(139);
        return channel;
    }

    /**
     * defaultValue is returned only when e yields null; otherwise the result comes from the found
     * object's a().
     */
    @Nullable
    public static String d(@NonNull Context context, @NonNull String defaultValue) {
        AppMethodBeat.i(154);
        c channelInfo = e(context);
        if (channelInfo == null) {
            AppMethodBeat.o(154);
            return defaultValue;
        }
        String channel = channelInfo.a();
        AppMethodBeat.o(154);
        return channel;
    }

    /**
     * A null or empty path returns null before any File is created.
     */
    @Nullable
    public static c e(@NonNull Context context) {
        AppMethodBeat.i(163);
        String apkSourcePath = b(context);
        if (TextUtils.isEmpty(apkSourcePath)) {
            AppMethodBeat.o(163);
            return null;
        }
        c channelInfo = d.a(new File(apkSourcePath));
        AppMethodBeat.o(163);
        return channelInfo;
    }

    /**
     * Follows the same path check as e but asks d for the map form.
     */
    @Nullable
    public static Map<String, String> f(@NonNull Context context) {
        AppMethodBeat.i(197);
        String apkSourcePath = b(context);
        if (TextUtils.isEmpty(apkSourcePath)) {
            AppMethodBeat.o(197);
            return null;
        }
        Map<String, String> channelMap = d.b(new File(apkSourcePath));
        AppMethodBeat.o(197);
        return channelMap;
    }
}
