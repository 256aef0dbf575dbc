package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar of the chat pages.
 */
public class ChatStatusBarUtil {

    /**
     * @param transparent the page draws under a transparent status bar
     * @param darkText    dark status bar icons (for light pages)
     * @param padTitle    the title view is pushed down by the status bar's height
     */
    public static void setStatusBarTransparent(Activity activity, boolean transparent, boolean darkText, boolean padTitle, View titleView) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (transparent && padTitle && titleView != null) {
            int height = statusBarHeight(activity);
            // A top padding already as tall as the bar means it was added before.
            if (titleView.getPaddingTop() < height) {
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + height,
                        titleView.getPaddingRight(), titleView.getPaddingBottom());
            }
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
