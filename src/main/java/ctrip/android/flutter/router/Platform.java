package ctrip.android.flutter.router;

import android.content.Context;

import java.util.Map;

/**
 * The options the app starts the Flutter side with, made by FlutterConfigBuilder, and the way it
 * opens the pages Flutter asks for.
 */
public class Platform {
    private final FlutterConfigBuilder.ContainerOpener containerOpener;
    private final boolean finishFlutterActivityWhenRestore;

    Platform(FlutterConfigBuilder builder) {
        containerOpener = builder.containerOpener;
        finishFlutterActivityWhenRestore = builder.finishFlutterActivityWhenRestore;
    }

    /**
     * Opens the page at url, asked for from a Flutter page.
     */
    public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
        containerOpener.openContainer(context, url, urlParams, requestCode, exts);
    }

    /**
     * Whether a Flutter page that the system restores is closed instead.
     */
    public boolean finishFlutterActivityWhenRestore() {
        return finishFlutterActivityWhenRestore;
    }
}
