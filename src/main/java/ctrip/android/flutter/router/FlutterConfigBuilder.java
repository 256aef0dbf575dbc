package ctrip.android.flutter.router;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import ctrip.android.flutter.callnative.ExtApplicationInfoProvider;

import io.flutter.embedding.android.RenderMode;

/**
 * Builds the Platform the Flutter side is started with. The engine options (debug, start time,
 * render mode, lifecycle listener, start delay, application info) are for the Flutter engine,
 * which this build does not have; the Platform keeps the container opener and the restore option.
 */
public class FlutterConfigBuilder {
    public static final int IMMEDIATELY = 0;
    public static final int ANY_ACTIVITY_CREATED = 1;
    public static final int APPLICATION_BOOT_DELAY = 2;

    final Application application;
    final ContainerOpener containerOpener;
    boolean debug;
    int whenEngineStart = ANY_ACTIVITY_CREATED;
    RenderMode renderMode = RenderMode.surface;
    boolean finishFlutterActivityWhenRestore;
    BoostLifecycleListener lifecycleListener;
    int delayInitTime;
    ExtApplicationInfoProvider extApplicationInfoProvider;

    /**
     * Opens a page Flutter asks for: its URL, parameters, request code and extra options.
     */
    public interface ContainerOpener {
        void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
    }

    public FlutterConfigBuilder(Application application, ContainerOpener containerOpener) {
        this.application = application;
        this.containerOpener = containerOpener;
    }

    public FlutterConfigBuilder isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public FlutterConfigBuilder whenEngineStart(int whenEngineStart) {
        this.whenEngineStart = whenEngineStart;
        return this;
    }

    public FlutterConfigBuilder renderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        return this;
    }

    public FlutterConfigBuilder finishFlutterActivityWhenRestore(boolean finish) {
        this.finishFlutterActivityWhenRestore = finish;
        return this;
    }

    public FlutterConfigBuilder lifecycleListener(BoostLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
        return this;
    }

    public FlutterConfigBuilder delayInitTime(int delayInitTime) {
        this.delayInitTime = delayInitTime;
        return this;
    }

    public FlutterConfigBuilder extApplicationInfoProvider(ExtApplicationInfoProvider provider) {
        this.extApplicationInfoProvider = provider;
        return this;
    }

    public Platform build() {
        return new Platform(this);
    }
}
