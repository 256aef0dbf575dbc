// Stand-in for the Flutter plugin webview_flutter (WebViewFlutterPlugin); nothing attaches without an engine.
package io.flutter.plugins.webviewflutter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class WebViewFlutterPlugin implements FlutterPlugin {
}
