package ctrip.android.flutter.views.tripbuttons;

import io.flutter.plugin.common.PluginRegistry;

/**
 * The native buttons offered to Flutter pages, registered through the registrar it is given.
 */
public class TripButtonPlugin {

    private static PluginRegistry.Registrar registrar;

    public static void registerWith(PluginRegistry.Registrar pluginRegistrar) {
        registrar = pluginRegistrar;
    }
}
