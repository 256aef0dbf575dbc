// Stand-in for an anonymised vendor Flutter plug-in (not served); nothing attaches without an engine.
package vendor.plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ExternalPlugin implements FlutterPlugin {
}
