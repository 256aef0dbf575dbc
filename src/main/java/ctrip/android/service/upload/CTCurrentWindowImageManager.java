/*
 * uploadCurrentWindowImage checks the activity, then on the UI thread draws the window's decor
 * view into a bitmap and gives it to onCaptureResult. It then writes the bitmap on a background
 * thread and reports through onResult. onCaptureResult is called at most once per request, and
 * onResult only when a bitmap was captured.
 */
package ctrip.android.service.upload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Captures what the page shows and keeps it as a JPEG under the app's cache ("screenshots/{channel}/"),
 * named by the model's file name. There is no image service to send it to.
 */
public class CTCurrentWindowImageManager {
    private static final String TAG = "CTCurrentWindowImage";

    /**
     * A file name from the tag and the time: "{tag}_{millis}.jpg".
     */
    public static String createFileNameWithTag(String tag) {
        return tag + "_" + System.currentTimeMillis() + ".jpg";
    }

    public static void uploadCurrentWindowImage(final Activity activity, final CTUploadFileImageModel model, final CTUploadFileImageCallback callback) {
        // An unusable activity ends the request here: onCaptureResult gets null and onResult is
        // never called.
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            if (callback != null) {
                callback.onCaptureResult(null);
            }
            return;
        }
        // Views must be drawn on the UI thread; the slow JPEG write is sent to a background thread
        // afterwards.
        ThreadUtils.runOnUiThread(() -> {
            Bitmap bitmap = capture(activity.getWindow().getDecorView());
            if (callback != null) {
                callback.onCaptureResult(bitmap);
            }
            if (bitmap != null) {
                // With a null channel, string concatenation gives the folder "screenshots/null".
                final File folder = new File(activity.getCacheDir(), "screenshots/" + model.channel);
                ThreadUtils.runOnBackgroundThread(() -> save(bitmap, folder, model.filename, callback));
            }
        });
    }

    private static Bitmap capture(View view) {
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // RGB_565 takes two bytes per pixel with no alpha: a 1080 by 2340 window needs 1080 × 2340
        // × 2 = 5,054,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, File folder, String filename, CTUploadFileImageCallback callback) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(new File(folder, filename))) {
            // Quality 80 of 100; a false result from compress and any exception both lead to
            // FAILED.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            LogUtil.e(TAG, "screenshot not saved", e);
        }
        if (callback != null) {
            // No service answers, so the JSON detail passed on is always null.
            callback.onResult(saved ? CTUploadFileImageCallback.ResultStatus.SUCCESS : CTUploadFileImageCallback.ResultStatus.FAILED, null);
        }
    }
}
