// Stand-in for the Huawei HiAI vision ImageResult.
package com.huawei.hiai.vision.visionkit.image;

import android.graphics.Bitmap;

public class ImageResult {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
