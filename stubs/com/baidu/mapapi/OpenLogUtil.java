// Stand-in for the Baidu map SDK: OpenLogUtil.
package com.baidu.mapapi;

public class OpenLogUtil {
    private static boolean nativeLogAnalysisEnable;

    public static void setNativeLogAnalysisEnable(boolean enable) {
        nativeLogAnalysisEnable = enable;
    }
}
