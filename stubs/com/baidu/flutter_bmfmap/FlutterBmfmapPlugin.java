// Stand-in for the Baidu map Flutter plugin FlutterBmfmapPlugin; nothing attaches without an engine.
package com.baidu.flutter_bmfmap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterBmfmapPlugin implements FlutterPlugin {
}
