// Stand-in for Walle (APK channel reader): WalleChannelReader, over the tree's reader g.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return g.c(context);
    }
}
