// Stand-in for the Tencent QQ connect SDK (tauth): Tencent; QQ is not available here, so every share reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final String NOT_AVAILABLE = "QQ is not available";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * Calls onError at once with code -1, where the real SDK opens QQ and reports back later.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NOT_AVAILABLE, null));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NOT_AVAILABLE, null));
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NOT_AVAILABLE, null));
    }
}
