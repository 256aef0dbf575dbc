// Stand-in for the Flutter container library's manager (not served by Maven Central): no engine, default settings.
package flutter.container.core;

import android.app.Application;

public class FlutterContainerManager {
    private static final FlutterContainerManager INSTANCE = new FlutterContainerManager();
    private final Settings settings = new Settings();

    public static FlutterContainerManager instance() {
        return INSTANCE;
    }

    public void setup(Application application, Object delegate, Object options) {
    }

    public Settings settings() {
        return settings;
    }

    public static class Settings {
        public boolean finishFlutterActivityWhenRestore() {
            return false;
        }
    }
}
