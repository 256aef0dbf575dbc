// Stand-in for AndroidGodEye IoUtil.
package cn.hikyson.godeye.core.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
