// Stand-in for the Flutter embedding: FlutterPlugin.
package io.flutter.embedding.engine.plugins;

public interface FlutterPlugin {
}
