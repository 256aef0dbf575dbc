/*
 * Decodes an image for editing: it reads only the bounds first, picks a power-of-two sample size
 * that brings the longer side down to 2048 or less, decodes the image, then centre-crops it when
 * the width-to-height ratio falls outside the given limits.
 */
package ctrip.business.pic.edit.imagesedit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * 按编辑尺寸读取图片：长边不超过MAX_SIDE，宽高比超出上下限时从中间裁到限度内
 */
public class MultipleImagesCompressUtil {
    private static final int MAX_SIDE = 2048;

    /**
     * 不限宽高比
     */
    public static Bitmap getBitmap(String path) {
        return getBitmap(path, 0, 0);
    }

    /**
     * ratio为宽/高，上下限为0时不限；读取失败返回null
     */
    public static Bitmap getBitmap(String path, float minAspectRatio, float maxAspectRatio) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated. A file that cannot be decoded leaves them at or below 0.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample size until it covers the longer side. For example, a 5000x3000 image
        // tests 5000 > 2048 (sample 2), then 5000 > 4096 (sample 4), and stops since 5000 <= 8192,
        // so it decodes at about 1250x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) > MAX_SIDE * sample) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = width / (float) height;
        int cropWidth = width;
        int cropHeight = height;
        // Only one side is ever cut. For example, 1250x750 (ratio 1.667) with a maximum of 1.333
        // gives cropWidth = round(750 * 1.333) = 1000.
        if (maxAspectRatio > 0 && ratio > maxAspectRatio) {
            cropWidth = Math.round(height * maxAspectRatio);
        } else if (minAspectRatio > 0 && ratio < minAspectRatio) {
            cropHeight = Math.round(width / minAspectRatio);
        }
        if (cropWidth == width && cropHeight == height) {
            return bitmap;
        }
        // Halving the leftover centres the crop: for 1250 to 1000, the left offset is 125.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        // createBitmap may return the same object when the region covers the whole bitmap, so the
        // source is recycled only when a new bitmap was made.
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        return cropped;
    }
}
