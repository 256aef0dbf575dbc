/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.qmpcamera.util;

import android.graphics.Rect;

public class BitmapUtil {

    /** The ID-card frame: centred, 80% of the width, card proportions (85.6 x 54). */
    public static Rect getClipRect(int width, int height) {
        int clipWidth = width * 4 / 5;
        int clipHeight = clipWidth * 54 / 86;
        int left = (width - clipWidth) / 2;
        int top = (height - clipHeight) / 2;
        return new Rect(left, top, left + clipWidth, top + clipHeight);
    }
}
