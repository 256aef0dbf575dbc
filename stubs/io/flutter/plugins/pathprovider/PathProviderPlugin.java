// Stand-in for the Flutter plugin path_provider (PathProviderPlugin); nothing attaches without an engine.
package io.flutter.plugins.pathprovider;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class PathProviderPlugin implements FlutterPlugin {
}
