// Stand-in for the Baidu map Flutter plugin FlutterBmfbasePlugin; the map SDK is absent, so setup does nothing.
package com.baidu.flutter_bmfbase;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterBmfbasePlugin implements FlutterPlugin {
    public static void initBaiduSDK(Context context) {
    }
}
