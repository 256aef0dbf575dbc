// Stand-in for the Flutter plugin video_player (VideoPlayerPlugin); nothing attaches without an engine.
package io.flutter.plugins.videoplayer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class VideoPlayerPlugin implements FlutterPlugin {
}
