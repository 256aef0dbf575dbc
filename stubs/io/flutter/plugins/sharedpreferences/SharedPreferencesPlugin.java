// Stand-in for the Flutter plugin shared_preferences (SharedPreferencesPlugin); nothing attaches without an engine.
package io.flutter.plugins.sharedpreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SharedPreferencesPlugin implements FlutterPlugin {
}
