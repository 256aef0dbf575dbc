package ctrip.android.flutter.callnative;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.json.JSONObject;

/**
 * The channel between Flutter pages and the native plugins: keeps the plugins by name and sends
 * native events to the Dart side. Events go over the engine's method channel; with no engine
 * attached (this build has none) they are dropped.
 */
public class CTFlutterBridgeChannel implements FlutterPlugin {
    private static final CTFlutterBridgeChannel instance = new CTFlutterBridgeChannel();

    private final Map<String, CTBaseFlutterPlugin> plugins = new ConcurrentHashMap<>();

    public static CTFlutterBridgeChannel INSTANCE() {
        return instance;
    }

    /**
     * Registers the plugins under their names; a plugin registered later replaces one of the same
     * name.
     */
    public void registerPlugins(List<CTBaseFlutterPlugin> pluginList) {
        for (CTBaseFlutterPlugin plugin : pluginList) {
            plugin.setTripFlutterBridgeChannel(this);
            plugins.put(plugin.getPluginName(), plugin);
        }
    }

    public CTBaseFlutterPlugin getPlugin(String pluginName) {
        return plugins.get(pluginName);
    }

    public void sendEventToDart(String eventName, JSONObject eventInfo) {
    }
}
