package ctrip.business.basecomponent;

/**
 * The shared UI components, set up once at start.
 */
public class BaseComponent {
    private static BaseComponentConfig config;

    public static void init(BaseComponentConfig componentConfig) {
        config = componentConfig;
    }

    public static BaseComponentConfig getConfig() {
        return config;
    }
}
