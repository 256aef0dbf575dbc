/*
 * Sends each Matrix log level to the LogUtil call of the same level, building the message the same
 * way every time. printErrStackTrace goes to LogUtil.e and passes the throwable along.
 */
package ctrip.business.performance.matrix;

import com.tencent.matrix.util.MatrixLog;

import ctrip.foundation.util.LogUtil;

/**
 * Sends Matrix's log lines to the app's log.
 */
public class CTMonitorMatrixLog implements MatrixLog.MatrixLogImp {

    /**
     * String.format is skipped when no params are given. A message with a literal percent sign and
     * no arguments, such as "100%", is then logged as is, where formatting it could throw.
     */
    private static String text(String format, Object... params) {
        return params == null || params.length == 0 ? format : String.format(format, params);
    }

    @Override
    public void v(String tag, String format, Object... params) {
        LogUtil.v(tag, text(format, params));
    }

    @Override
    public void i(String tag, String format, Object... params) {
        LogUtil.i(tag, text(format, params));
    }

    @Override
    public void w(String tag, String format, Object... params) {
        LogUtil.w(tag, text(format, params));
    }

    @Override
    public void d(String tag, String format, Object... params) {
        LogUtil.d(tag, text(format, params));
    }

    @Override
    public void e(String tag, String format, Object... params) {
        LogUtil.e(tag, text(format, params));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
        LogUtil.e(tag, text(format, params), tr);
    }
}
