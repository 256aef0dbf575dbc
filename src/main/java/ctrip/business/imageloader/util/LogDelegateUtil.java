/*
 * Forwards error, verbose and debug messages to LogUtil only while the shared logOpen switch is
 * on.
 */
package ctrip.business.imageloader.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

/**
 * @Titile: LogDelegateUtil
 * @Package ctrip.business.imageloader.util
 * @Description: 处理优化相关的日志委托给其他文件处理，日志的开关也可以调整
 */
public class LogDelegateUtil {
    /**
     * Public and mutable, false by default, so every method here drops its message until some
     * caller sets it true.
     */
    public static boolean logOpen = false;

    public static void e(String tag, String msg) {
        AppMethodBeat.i(141950);
        if (logOpen) {
            LogUtil.e(tag, msg);
        }
        AppMethodBeat.o(141950);
    }

    public static void v(String tag, String msg) {
        AppMethodBeat.i(141939);
        if (logOpen) {
            LogUtil.v(tag, msg);
        }
        AppMethodBeat.o(141939);
    }

    public static void d(String tag, String msg) {
        AppMethodBeat.i(141944);
        if (logOpen) {
            LogUtil.d(tag, msg);
        }
        AppMethodBeat.o(141944);
    }
}
