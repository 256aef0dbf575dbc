package ctrip.android.flutter.views.videoplayer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The app's own video player for Flutter pages, added to the engine next to the stock one.
 */
public class VideoPlayerPlugin implements FlutterPlugin {
}
