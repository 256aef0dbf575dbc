// Stand-in for the Getui GTC base SDK: GtcProvider; the context is set when the app hands one over.
package com.getui.gtc.base;

import android.content.Context;

public final class GtcProvider {
    private static Context context;

    private GtcProvider() {
    }

    public static Context context() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
