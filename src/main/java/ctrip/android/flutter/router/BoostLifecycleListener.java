package ctrip.android.flutter.router;

import com.idlefish.flutterboost.containers.f;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

/**
 * Told of the steps of the Flutter engine's life and of its page containers'; every step does
 * nothing unless overridden.
 */
public abstract class BoostLifecycleListener {

    public void beforeCreateEngine() {
    }

    public void onEngineCreated() {
    }

    public void onPluginsRegistered() {
    }

    public void onDartEntryExecuted() {
    }

    public void onEngineDestroy() {
    }

    public void onEngineCreateException(Throwable e) {
    }

    public void onFlutterActivityCreated(f container) {
    }

    public void onFlutterActivityDestroy(f container) {
    }

    public void onContainerShown(f container) {
    }

    public void onContainerHidden(f container) {
    }

    /**
     * Lets the app register its own plugins on the engine.
     */
    public void extRegisterWithEngine(ShimPluginRegistry registrar, FlutterEngine flutterEngine) {
    }
}
