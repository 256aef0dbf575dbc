// Stand-in for the renamed Xiaohongshu share SDK: core.XhsShareSdk; the share app is not available here, so registration and sharing report an error.
package com.lorvodex.xhssharesdk.core;

import android.content.Context;

import com.lorvodex.xhssharesdk.callback.XhsShareCallback;
import com.lorvodex.xhssharesdk.callback.XhsShareRegisterCallback;
import com.lorvodex.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.lorvodex.xhssharesdk.model.sharedata.XhsNote;

public class XhsShareSdk {
    private static final int ERROR_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "share app not available";

    private static XhsShareCallback shareCallback;

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        // Every registration fails here with code -1 and onSuccess is never called, while the
        // library's registerApp can succeed.
        callback.onError(ERROR_NOT_AVAILABLE, NOT_AVAILABLE, null);
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    public static String shareNote(Context context, XhsNote note) {
        if (shareCallback != null) {
            shareCallback.onError("", ERROR_NOT_AVAILABLE, NOT_AVAILABLE, null);
        }
        return "";
    }
}
