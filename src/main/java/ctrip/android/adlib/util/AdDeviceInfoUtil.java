package ctrip.android.adlib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen facts and opening ad links for the ad SDK.
 */
public class AdDeviceInfoUtil {

    private static DisplayMetrics metrics() {
        return ADContextHolder.context.getResources().getDisplayMetrics();
    }

    public static int getPixelFromDip(float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics()) + 0.5f);
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isTransparentStatusBarSupported() {
        return true;
    }

    /**
     * Opens an app link (not http) with the app that handles it; false when none does.
     */
    public static boolean jumpScheme(Context context, String scheme) {
        if (context == null || AdStringUtil.emptyOrNull(scheme) || scheme.startsWith("http")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean jumpSplashScheme(Context context, String scheme) {
        return jumpScheme(context, scheme);
    }

    /**
     * A click on the splash ad: the first parameter is its link. An app link is opened here and ""
     * is returned; any other link is returned for the caller to open.
     */
    public static String doSplashClick(Context context, Object... params) {
        String link = params != null && params.length > 0 && params[0] != null ? params[0].toString() : "";
        if (jumpScheme(context, link)) {
            return "";
        }
        return link;
    }
}
