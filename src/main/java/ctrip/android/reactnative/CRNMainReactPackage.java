/*
 * Builds the native modules and view managers for one React Native instance. createNativeModules
 * first gathers plugins, from the provider and then from the CRNPluginManager registry, and hands
 * the combined list to NativePluginModule, which indexes them by name. View managers come only
 * from the provider. With a null provider the instance still gets every module and the registered
 * plugins, but no view managers.
 */
package ctrip.android.reactnative;

import com.app.base.crn.module.NativeAlertDialogModule;
import com.app.base.crn.module.NativeApplicationModule;
import com.app.base.crn.module.NativeBusinessModule;
import com.app.base.crn.module.NativeURLModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.modules.NativeCRNHTTPClientModule;
import ctrip.android.reactnative.modules.NativeDeviceModule;
import ctrip.android.reactnative.modules.NativeDialogModule;
import ctrip.android.reactnative.modules.NativeEncryptModule;
import ctrip.android.reactnative.modules.NativeLoadingModule;
import ctrip.android.reactnative.modules.NativePluginModule;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.common.plugin.HybridPluginProvider;
import ctrip.foundation.collect.NativeCollectModule;
import ctrip.foundation.collect.app.replay.CRNReplayCollectModule;

/**
 * The package every React Native instance is set up with: the native modules of the framework and
 * the app, the plugins (the provider's and those registered with {@link CRNPluginManager}) behind
 * the plugin module, and the provider's view managers.
 */
public class CRNMainReactPackage implements ReactPackage {
    /**
     * May be null; both create methods check it before use.
     */
    private final HybridPluginProvider provider;

    public CRNMainReactPackage(HybridPluginProvider provider) {
        this.provider = provider;
    }

    @Override
    public List<? extends NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The order matters: provider plugins go in first and registered ones after.
        // NativePluginModule puts each into a map by name, so a registered plugin replaces a
        // provider plugin of the same name.
        List<CRNPlugin> plugins = new ArrayList<>();
        if (provider != null) {
            plugins.addAll(provider.createCRNPlugins());
        }
        // getRegisteredPlugins returns a copy, so plugins registered after this call do not reach
        // this instance.
        plugins.addAll(CRNPluginManager.getRegisteredPlugins());
        // Arrays.asList gives a fixed-size list: callers can replace entries but cannot add or
        // remove modules.
        return Arrays.asList(
                new NativeEncryptModule(reactContext),
                new NativeDeviceModule(reactContext),
                new NativeDialogModule(reactContext),
                new NativeLoadingModule(reactContext),
                new NativeCRNHTTPClientModule(reactContext),
                new NativeCollectModule(reactContext),
                new CRNReplayCollectModule(reactContext),
                new NativeAlertDialogModule(reactContext),
                new NativeApplicationModule(reactContext),
                new NativeBusinessModule(reactContext),
                new NativeURLModule(reactContext),
                new NativePluginModule(reactContext, plugins));
    }

    @Override
    public List<? extends ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns a fresh empty list rather than null when there is no provider.
        return provider == null ? new ArrayList<>() : provider.createViewManagers(reactContext);
    }
}
