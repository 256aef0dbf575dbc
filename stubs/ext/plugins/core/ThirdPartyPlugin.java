// Stand-in for an anonymised third-party Flutter plug-in (not served); nothing attaches without an engine.
package ext.plugins.core;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ThirdPartyPlugin implements FlutterPlugin {
}
