// Stand-in for the Flutter embedding: FlutterActivityLaunchConfigs.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque, transparent
    }
}
