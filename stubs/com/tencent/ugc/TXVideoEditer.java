// Stand-in for the Tencent UGC video SDK: TXVideoEditer; without the native engine nothing is edited, so a generated video is the source file copied unchanged.
package com.tencent.ugc;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TXVideoEditer {
    public static final int ERR_NOT_SUPPORTED = -1;

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private TXVideoGenerateListener generateListener;
    private String videoPath;

    public TXVideoEditer(Context context) {
    }

    /**
     * Always returns -1, though the path is still kept.
     */
    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return ERR_NOT_SUPPORTED;
    }

    public void setCutFromTime(long startTime, long endTime) {
    }

    public void setVideoBitrate(int videoBitrate) {
    }

    public void setPasterList(List<TXVideoEditConstants.TXPaster> pasterList) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    /**
     * Copies the source file on the calling thread, ignoring the cut range, bitrate, pasters and
     * compression, and calls the listener before returning; the SDK encodes in the background.
     */
    public void generateVideo(int videoCompressed, String videoOutputPath) {
        if (generateListener == null) {
            return;
        }
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        try (InputStream in = new FileInputStream(videoPath); OutputStream out = new FileOutputStream(videoOutputPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            generateListener.onGenerateProgress(1f);
            result.retCode = 0;
        } catch (Exception e) {
            result.retCode = ERR_NOT_SUPPORTED;
            result.descMsg = String.valueOf(e);
        }
        generateListener.onGenerateComplete(result);
    }

    public void cancel() {
    }

    public void pausePlay() {
    }

    public void release() {
    }
}
