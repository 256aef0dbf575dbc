package ctrip.business.pic.album.utils;

import android.content.Context;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Compresses a chosen video for the video editor. The transcoding engine (the video editor SDK) is
 * not part of this build, so no compressed file is made and the callback gets an empty path, which
 * makes the caller keep the original file.
 */
public class SelectVideoCompress {

    public interface SelectVideoCompressCallback {
        void onResult(String compressFilePath);
    }

    private SelectVideoCompressCallback callback;

    public void setSelectVideoCompressCallback(SelectVideoCompressCallback callback) {
        this.callback = callback;
    }

    public void doCompress(Context context, String biztype, String source, String videoPath, int timeOutSeconds) {
        LogUtil.e("SelectVideoCompress", "no video transcoder; keeping " + videoPath);
        final SelectVideoCompressCallback cb = callback;
        if (cb != null) {
            ThreadUtils.runOnUiThread(() -> cb.onResult(null));
        }
    }
}
