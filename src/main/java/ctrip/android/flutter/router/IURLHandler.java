package ctrip.android.flutter.router;

import android.content.Context;

import java.util.Map;

/**
 * Opens a URL asked for from a Flutter page, in whatever container suits it.
 */
public interface IURLHandler {
    void openURL(Context context, String url, Map<String, Object> urlParams, Map<String, Object> exts);
}
