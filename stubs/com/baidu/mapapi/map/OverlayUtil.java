// Stand-in for the Baidu map SDK: map.OverlayUtil.
package com.baidu.mapapi.map;

public class OverlayUtil {
    private static boolean overlayUpgrade;

    public static void setOverlayUpgrade(boolean upgrade) {
        overlayUpgrade = upgrade;
    }
}
