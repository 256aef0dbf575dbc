/*
 * Small helpers for drawing a view into a bitmap and formatting milliseconds as minutes and
 * seconds.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.Locale;

/**
 * 视频编辑器的工具方法
 */
public class MultipleVideoEditorUtil {

    /**
     * 把视图画成图片，视图还没有大小时返回null
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current state at its laid-out size. The new bitmap belongs to the
        // caller.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 毫秒显示为"分:秒"，如 90000 显示为 01:30
     */
    public static String formatTimeToMS(long timeMs) {
        // Sub-second parts are dropped and minutes are not capped at 60; for example, 3725999 ms
        // gives 62:05.
        long seconds = timeMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
