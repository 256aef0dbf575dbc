// Stand-in for the Flutter router's engine plug-in (not served); nothing attaches without an engine.
package ext.router.core;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class RouterEnginePlugin implements FlutterPlugin {
}
