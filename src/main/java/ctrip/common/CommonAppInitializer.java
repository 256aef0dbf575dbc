package ctrip.common;

import android.app.Application;

/**
 * The start-up steps of the shared libraries, as the app's init tasks call them; they are the
 * steps of CtripAppInitializer.
 */
public class CommonAppInitializer {

    public static void initAll(Application app) {
        CtripAppInitializer.initAll(app);
    }

    public static void initSign2(Application app) {
        CtripAppInitializer.initSign2(app);
    }
}
