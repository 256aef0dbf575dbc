// Stand-in for the Flutter embedding: FlutterJNI; there is no native engine, so no observatory.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public static String getObservatoryUri() {
        return null;
    }
}
