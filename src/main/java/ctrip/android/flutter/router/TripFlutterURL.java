package ctrip.android.flutter.router;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A Flutter page address of the form ".../trip_flutter?flutterName=NAME&...", with the page
 * options read from its query the same way as for the other containers: showtype=present,
 * disableAnimation=YES and isTransparentBg=YES. Carried in the container's intent, so it is
 * Serializable.
 */
public class TripFlutterURL implements Serializable {

    private static final String PATH = "trip_flutter";
    private static final String KEY_FLUTTER_NAME = "flutterName";

    private final String fullURL;
    private final String productName;
    private final HashMap<String, Object> params;
    private final boolean present;
    private final boolean noAnimation;
    private final boolean transparentBackground;

    private TripFlutterURL(String fullURL, Uri uri, Map<String, Object> params) {
        this.fullURL = fullURL;
        this.productName = uri.getQueryParameter(KEY_FLUTTER_NAME);
        this.params = params == null ? null : new HashMap<>(params);
        this.present = "present".equalsIgnoreCase(uri.getQueryParameter("showtype"));
        this.noAnimation = "YES".equalsIgnoreCase(uri.getQueryParameter("disableAnimation"));
        this.transparentBackground = "YES".equalsIgnoreCase(uri.getQueryParameter("isTransparentBg"));
    }

    /**
     * True when the path ends in /trip_flutter and the query names the Flutter page.
     */
    public static boolean isTripFlutterUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String path = uri.getPath();
        if (path == null || !(path.equals("/" + PATH) || path.endsWith("/" + PATH))) {
            return false;
        }
        return !TextUtils.isEmpty(uri.getQueryParameter(KEY_FLUTTER_NAME));
    }

    /**
     * Null when url is not a Flutter page address.
     */
    public static TripFlutterURL create(String url, Map<String, Object> params) {
        if (!isTripFlutterUrl(url)) {
            return null;
        }
        return new TripFlutterURL(url, Uri.parse(url.trim()), params);
    }

    public String getFullURL() {
        return fullURL;
    }

    /**
     * The flutterName of the address.
     */
    public String getProductName() {
        return productName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean showTypePresent() {
        return present;
    }

    public boolean disableAnimation() {
        return noAnimation;
    }

    public boolean needTransparentBackground() {
        return transparentBackground;
    }

    /**
     * The request code the page is started for a result with: the "activityRequestCode" parameter
     * when it is a number, else 0.
     */
    public int getActivityRequestCode() {
        Object code = params == null ? null : params.get("activityRequestCode");
        if (code instanceof Number) {
            return ((Number) code).intValue();
        }
        return 0;
    }
}
