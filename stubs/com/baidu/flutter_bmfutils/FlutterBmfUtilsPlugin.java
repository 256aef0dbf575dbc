// Stand-in for the Baidu map Flutter plugin FlutterBmfUtilsPlugin; nothing attaches without an engine.
package com.baidu.flutter_bmfutils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterBmfUtilsPlugin implements FlutterPlugin {
}
