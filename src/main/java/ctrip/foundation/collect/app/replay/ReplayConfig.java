package ctrip.foundation.collect.app.replay;

/**
 * Settings of the session replay recorder: its switch (from the "ReplayDataCollect" mobile
 * config) and the app's locale, currency and country when the app supplies them.
 */
public class ReplayConfig {
    static volatile ReplayTraceInit.GlobalConfigSupplier sGlobalConfigSupplier;
    private static volatile SwitchConfig sSwitchConfig = new SwitchConfig();

    public static void setSwitchConfig(SwitchConfig switchConfig) {
        if (switchConfig != null) {
            sSwitchConfig = switchConfig;
        }
    }

    public static SwitchConfig getSwitchConfig() {
        return sSwitchConfig;
    }

    /**
     * The recorder's switch; off unless the config turns it on.
     */
    public static class SwitchConfig {
        public boolean enable;

        public boolean isEnable() {
            return enable;
        }

        @Override
        public String toString() {
            return "SwitchConfig{enable=" + enable + "}";
        }
    }
}
