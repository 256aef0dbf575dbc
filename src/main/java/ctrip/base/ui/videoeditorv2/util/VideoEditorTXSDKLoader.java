/*
 * Keeps the SDK loader calls that callers expect, while loading and licence setup do nothing.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.content.Context;

import ctrip.base.commoncomponent.config.MediaEditorConfig;

/**
 * 腾讯视频编辑SDK的加载。SDK随安装包提供（com.tencent.ugc），没有需要下载的动态库，
 * 因此检查总是可用，加载与设置licence无需再做什么
 */
public class VideoEditorTXSDKLoader {

    /**
     * Reports true synchronously, before returning, and never reads the context.
     */
    public static void checkTXSOExit(Context context, MediaEditorConfig.checkMediaEditorSDKListener listener) {
        if (listener != null) {
            listener.onResult(true);
        }
    }

    public static void loadTXSO() {
    }

    public static void setTXSDKLicence() {
    }
}
