// Stand-in for the Flutter embedding: RenderMode.
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture
}
