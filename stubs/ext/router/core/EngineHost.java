// Stand-in for the Flutter router's engine host; no Flutter engine runs here, setup only records that it was asked for.
package ext.router.core;

import android.app.Application;

import ctrip.android.flutter.router.Platform;

import u.j.a.g0;

public class EngineHost {
    private static final EngineHost instance = new EngineHost();
    private static boolean setUp;

    public static EngineHost instance() {
        return instance;
    }

    public static boolean isSetUp() {
        return setUp;
    }

    public void setup(Application application, Object engineProvider, Object callback) {
        setUp = true;
    }

    /**
     * The options the app started the Flutter side with.
     */
    public Platform options() {
        return g0.s().x();
    }
}
