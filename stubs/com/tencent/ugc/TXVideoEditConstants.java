// Stand-in for the Tencent UGC video SDK: TXVideoEditConstants.
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {
    /**
     * Only bitrate here; the SDK's also has duration and size.
     */
    public static class TXVideoInfo {
        public int bitrate;
    }

    public static class TXRect {
        public float x;
        public float y;
        public float width;
    }

    public static class TXPaster {
        public Bitmap pasterImage;
        public TXRect frame;
        public long startTime;
        public long endTime;
    }

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }
}
