// Stand-in for the Tencent UGC video SDK: TXVideoEditer; without the native engine nothing is edited.
package com.tencent.ugc;

import android.content.Context;

public class TXVideoEditer {
    public static final int ERR_NOT_SUPPORTED = -1;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String videoPath) {
        return ERR_NOT_SUPPORTED;
    }

    public void release() {
    }
}
