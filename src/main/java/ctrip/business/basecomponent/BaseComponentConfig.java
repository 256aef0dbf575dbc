package ctrip.business.basecomponent;

/**
 * Set-up of the shared UI components.
 */
public class BaseComponentConfig {

    private BaseComponentConfig() {
    }

    public static class Builder {
        public BaseComponentConfig build() {
            return new BaseComponentConfig();
        }
    }
}
