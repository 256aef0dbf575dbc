// Stand-in for the ZBar decoder ZbarManager; the native decoder is absent, so nothing is decoded.
package com.zbar.lib;

public class ZbarManager {
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropWidth, int cropHeight) {
        return null;
    }
}
