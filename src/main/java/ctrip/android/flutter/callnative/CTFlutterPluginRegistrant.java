/*
 * Registers every Flutter plugin this app uses on one FlutterEngine. Most plugins are added
 * straight to the engine's plugin registry. The image view and button plugins are instead wired
 * through the older registrar interface, which a ShimPluginRegistry provides. That shim is
 * returned to the caller.
 */
package ctrip.android.flutter.callnative;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.flutter.views.TripImageViewPlugin;
import ctrip.android.flutter.views.tripbuttons.TripButtonPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugins.pathprovider.PathProviderPlugin;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;
import io.flutter.plugins.urllauncher.UrlLauncherPlugin;
import io.flutter.plugins.videoplayer.VideoPlayerPlugin;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;

import ext.router.core.RouterEnginePlugin;
import ext.plugins.core.ThirdPartyPlugin;

import vendor.plugins.ExternalPlugin;

public class CTFlutterPluginRegistrant {

    public static ShimPluginRegistry registerWith(@NonNull FlutterEngine flutterEngine) {
        AppMethodBeat.i(117816);
        // The router plugin is added before the shim registry is created and before any other
        // plugin.
        flutterEngine.getPlugins().add(new RouterEnginePlugin());

        ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
        // The registrar key is a free-form string and need not match the registering class's name;
        // here it names CTImageViewPlugin while TripImageViewPlugin registers.
        TripImageViewPlugin.registerWith(
                shimPluginRegistry.registrarFor("ctrip.android.flutter.views.CTImageViewPlugin"));
        TripButtonPlugin.registerWith(
                shimPluginRegistry.registrarFor("ctrip.android.flutter.views.tripbuttons.TripButtonPlugin"));
        flutterEngine.getPlugins().add(new UrlLauncherPlugin());
        // The bridge channel is a shared singleton from INSTANCE(), not a fresh object like the
        // other plugins.
        flutterEngine.getPlugins().add(CTFlutterBridgeChannel.INSTANCE());
        flutterEngine.getPlugins().add(new ThirdPartyPlugin());
        flutterEngine.getPlugins().add(new SharedPreferencesPlugin());
        flutterEngine.getPlugins().add(new ExternalPlugin());
        flutterEngine.getPlugins().add(new PathProviderPlugin());
        flutterEngine.getPlugins().add(new VideoPlayerPlugin());
        // The app's own VideoPlayerPlugin is fully qualified because it shares its simple name
        // with the imported io.flutter plugin. Both are registered.
        flutterEngine.getPlugins().add(new ctrip.android.flutter.views.videoplayer.VideoPlayerPlugin());
        flutterEngine.getPlugins().add(new WebViewFlutterPlugin());
        AppMethodBeat.o(117816);
        return shimPluginRegistry;
    }
}
