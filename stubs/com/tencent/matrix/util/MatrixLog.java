// Stand-in for Tencent Matrix (APM): util.MatrixLog.
package com.tencent.matrix.util;

public class MatrixLog {
    private static MatrixLogImp logImp;

    /**
     * Stored but never read here, whereas Matrix routes its logging through it.
     */
    public static void setMatrixLogImp(MatrixLogImp imp) {
        logImp = imp;
    }

    public interface MatrixLogImp {
        void v(String tag, String format, Object... params);

        void i(String tag, String format, Object... params);

        void w(String tag, String format, Object... params);

        void d(String tag, String format, Object... params);

        void e(String tag, String format, Object... params);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... params);
    }
}
