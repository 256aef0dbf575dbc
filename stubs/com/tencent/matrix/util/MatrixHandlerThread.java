// Stand-in for Tencent Matrix (APM): util.MatrixHandlerThread, the shared background handler.
package com.tencent.matrix.util;

import android.os.Handler;
import android.os.HandlerThread;

public class MatrixHandlerThread {
    private static HandlerThread defaultHandlerThread;
    private static Handler defaultHandler;

    public static synchronized Handler getDefaultHandler() {
        if (defaultHandler == null) {
            defaultHandlerThread = new HandlerThread("default_matrix_thread");
            defaultHandlerThread.start();
            defaultHandler = new Handler(defaultHandlerThread.getLooper());
        }
        return defaultHandler;
    }
}
