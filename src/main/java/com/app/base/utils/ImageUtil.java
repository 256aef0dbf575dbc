package com.app.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;

/**
 * Pictures: a large background decoded at low memory, and a bitmap saved into the gallery.
 */
public class ImageUtil {

    /**
     * Sets the drawable as the view's background, decoded as RGB_565 when it is a bitmap; other
     * drawables (shapes, vectors) are set as they are.
     */
    public static void setBackground(Context context, View view, int resId) {
        if (context == null || view == null || resId == 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Exception | OutOfMemoryError e) {
            SYLog.error(e);
        }
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        } else {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * Adds the bitmap to the gallery; whether it was saved.
     */
    public static boolean saveToAlbum(Bitmap bitmap, Context context) {
        if (bitmap == null || context == null) {
            return false;
        }
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "image_" + System.currentTimeMillis(), null) != null;
        } catch (Exception e) {
            SYLog.error(e);
            return false;
        }
    }
}
