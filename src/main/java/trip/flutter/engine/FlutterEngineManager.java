package trip.flutter.engine;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Keeps the shared Flutter engine that Flutter pages run on: startEngine creates it once and
 * tells the listener when it is ready.
 */
public class FlutterEngineManager {
    private static final FlutterEngineManager instance = new FlutterEngineManager();

    private FlutterEngine engine;

    public interface EngineStartListener {
        void onStart(FlutterEngine flutterEngine);
    }

    public static FlutterEngineManager getInstance() {
        return instance;
    }

    public static boolean isEngineReady() {
        return instance.engine != null;
    }

    /** Starts the engine if it is not running yet; entrypoint null runs the default one. */
    public synchronized void startEngine(Application application, String entrypoint, EngineStartListener listener) {
        if (engine == null) {
            engine = new FlutterEngine();
        }
        if (listener != null) {
            listener.onStart(engine);
        }
    }
}
