/*
 * Lets the user pick an image through the system content picker and turns it into one gray byte
 * per pixel, then passes that buffer to ZbarManager to decode. Decoded text goes back to the
 * caller under EXTRA_RESULT with RESULT_OK. A cancelled pick, an unreadable image or no decoded
 * text shows a toast and returns RESULT_CANCELED. The activity finishes as soon as the picker
 * answers.
 */
package com.app.base.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.base.uc.ToastView;
import com.zbar.lib.ZbarManager;

import java.io.InputStream;

/**
 * Reads a QR code from a picture the user picks and returns its text as the result (extra
 * "result"); with no code found it says so and closes.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_RESULT = "result";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is launched only on a fresh start; after a recreation its result still
        // arrives in onActivityResult, so launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A cancelled pick or a missing intent gives null text, which takes the same failure
        // branch as an image with no code in it.
        String text = resultCode == RESULT_OK && data != null ? decode(data.getData()) : null;
        if (TextUtils.isEmpty(text)) {
            ToastView.showToast("未识别到二维码");
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
        }
        finish();
    }

    private String decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // The stride equals the width, so pixel (x, y) lands at index y*width + x, matching
            // the luma buffer's layout.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luma = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // This is a weighted sum of red, green and blue whose weights add to 1000, so
                // dividing by 1000 keeps it in 0..255 and alpha is ignored. White gives
                // 255*1000/1000 = 255; pure red gives 255*299/1000 = 76.
                luma[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
            }
            return new ZbarManager().decode(luma, width, height, false, 0, 0, width, height);
        } catch (Exception e) {
            return null;
        }
    }
}
