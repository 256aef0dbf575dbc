/*
 * Static forwarders to Dimension's size fields and to BufferedImage's bulk pixel access; the class
 * holds no state and cannot be instantiated.
 */
package app.binary;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public class AwtImageUtils {
    private AwtImageUtils() {
        throw new Error("Do not instantiate");
    }

    public static int getHeight(Dimension d) { return d.height; }
    public static int getWidth(Dimension d) { return d.width; }

    /**
     * In rgbArray, pixel (x, y) sits at offset + (y - startY) * scansize + (x - startX), packed as
     * default ARGB ints.
     */
    public static int[] getRgb(BufferedImage bi, int startX, int startY, int w, int h, int[] rgbArray, int offset, int scansize) {
        return bi.getRGB(startX, startY, w, h, rgbArray, offset, scansize);
    }

    public static void setRgb(BufferedImage bi, int startX, int startY, int w, int h, int[] rgbArray, int offset, int scansize) {
        bi.setRGB(startX, startY, w, h, rgbArray, offset, scansize);
    }
}
