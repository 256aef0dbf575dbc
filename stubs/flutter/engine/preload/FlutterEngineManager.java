// Stands in for the Flutter engine preloader of the flutter container library; it uses the app's shared engine.
package flutter.engine.preload;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterEngineManager {
    private static final FlutterEngineManager instance = new FlutterEngineManager();

    public interface EngineStartCallback {
        void onStart(FlutterEngine flutterEngine);
    }

    public static FlutterEngineManager getInstance() {
        return instance;
    }

    public static boolean isEngineReady() {
        return trip.flutter.engine.FlutterEngineManager.isEngineReady();
    }

    public void startEngine(Application application, String entrypoint, EngineStartCallback callback) {
        trip.flutter.engine.FlutterEngineManager.getInstance().startEngine(application, entrypoint,
                callback == null ? null : callback::onStart);
    }
}
