package ctrip.android.flutter.views;

import io.flutter.plugin.common.PluginRegistry;

/**
 * The native image view offered to Flutter pages, registered through the registrar it is given.
 */
public class TripImageViewPlugin {

    private static PluginRegistry.Registrar registrar;

    public static void registerWith(PluginRegistry.Registrar pluginRegistrar) {
        registrar = pluginRegistrar;
    }
}
