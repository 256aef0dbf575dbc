// Stand-in for the Tencent UGC video SDK: TXVideoInfoReader; without the native engine no file info can be read, so it answers null.
package com.tencent.ugc;

import android.content.Context;

public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String videoPath) {
        return null;
    }
}
