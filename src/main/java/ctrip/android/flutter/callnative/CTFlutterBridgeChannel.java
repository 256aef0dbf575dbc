package ctrip.android.flutter.callnative;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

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

    /**
     * A Flutter page's call of a plugin method by name, as the engine's method channel hands it
     * over: the plugin's {@link CTFlutterPluginMethod} method of that name, else the plugin's own
     * handling; a plugin or method that is not there answers not implemented.
     */
    public void invokeMethod(Activity activity, FlutterEngine engine, String pluginName, String methodName,
                             JSONObject requestData, MethodChannel.Result result) {
        CTBaseFlutterPlugin plugin = plugins.get(pluginName);
        if (plugin == null) {
            result.notImplemented();
            return;
        }
        JSONObject params = requestData == null ? new JSONObject() : requestData;
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(CTFlutterPluginMethod.class)) {
                try {
                    method.invoke(plugin, activity, engine, params, result);
                } catch (InvocationTargetException e) {
                    result.error(pluginName, methodName + " failed", String.valueOf(e.getTargetException()));
                } catch (IllegalAccessException e) {
                    result.notImplemented();
                }
                return;
            }
        }
        if (!plugin.onMethodCall(activity, engine, methodName, params, result)) {
            result.notImplemented();
        }
    }

    public void sendEventToDart(String eventName, JSONObject eventInfo) {
    }
}
