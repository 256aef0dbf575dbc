// Stand-in for the Flutter plugin url_launcher (UrlLauncherPlugin); nothing attaches without an engine.
package io.flutter.plugins.urllauncher;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class UrlLauncherPlugin implements FlutterPlugin {
}
