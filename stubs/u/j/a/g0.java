// Stand-in for the Flutter boost library's entry class (obfuscated name); no Flutter engine runs here, so the engine never starts.
package u.j.a;

import android.app.Application;

import ctrip.android.flutter.router.Platform;

import io.flutter.embedding.engine.FlutterEngine;

public class g0 {
    private static final g0 instance = new g0();

    private Platform platform;

    public static g0 s() {
        return instance;
    }

    /**
     * Whether the engine has started: never, as there is no engine.
     */
    public static boolean u() {
        return false;
    }

    public void r(Platform platform) {
        this.platform = platform;
    }

    public Platform x() {
        return platform;
    }

    /**
     * Starts the engine and calls back once it runs: there is no engine, so no call comes.
     */
    public void C(Application application, Object engineProvider, e callback) {
    }

    public interface e {
        void onStart(FlutterEngine flutterEngine);
    }
}
