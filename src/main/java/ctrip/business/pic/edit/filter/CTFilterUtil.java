/*
 * Converts pixels between Android Bitmaps and the flat 4-bytes-per-pixel arrays used by the filter
 * engine, one pixel after another in row order.
 */
package ctrip.business.pic.edit.filter;

import android.graphics.Bitmap;

/**
 * 滤镜引擎与Bitmap之间的像素转换：每像素4字节
 */
public class CTFilterUtil {

    /**
     * Bitmap的像素按B、G、R、A排列
     */
    public static byte[] getBGRAFromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // With a stride equal to the width, the rows are packed back to back, so pixel (x, y) is
        // at index y * width + x.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bgra = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            // Bitmap pixels are ARGB ints. For example, 0xFF102030 is written as the bytes 0x30,
            // 0x20, 0x10, 0xFF, which is blue, green, red, alpha.
            int color = pixels[i];
            bgra[i * 4] = (byte) color;
            bgra[i * 4 + 1] = (byte) (color >> 8);
            bgra[i * 4 + 2] = (byte) (color >> 16);
            // The unsigned shift moves alpha into the low byte without carrying the sign bit,
            // although the byte cast would drop it either way.
            bgra[i * 4 + 3] = (byte) (color >>> 24);
        }
        return bgra;
    }

    /**
     * 由R、G、B、A排列的像素生成ARGB_8888的Bitmap，只读取前width*height个像素
     */
    public static Bitmap getBitmapFromRGBA(byte[] rgba, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Bytes 0, 1, 2 and 3 of each pixel are read as R, G, B and A and placed into A<<24 |
            // R<<16 | G<<8 | B. Masking with 0xFF stops a byte such as 0xFF from being
            // sign-extended to -1.
            pixels[i] = (rgba[i * 4 + 3] & 0xFF) << 24 | (rgba[i * 4] & 0xFF) << 16
                    | (rgba[i * 4 + 1] & 0xFF) << 8 | (rgba[i * 4 + 2] & 0xFF);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
