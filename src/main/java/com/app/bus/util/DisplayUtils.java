/*
 * Converts a dp value to whole pixels using the screen density of the given context.
 */
package com.app.bus.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DisplayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */

    public static int dpToPx(Context context, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 16946, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(154705);
        // Adds 0.5 before truncating, which rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px. A negative input truncates toward zero instead, so -10 gives -27.
        int f = (int) ((((float) i) * context.getResources().getDisplayMetrics().density) + 0.5f);
        AppMethodBeat.o(154705);
        return f;
    }
}
