package ctrip.business.performance.config;

/**
 * The frame hitch settings as the init task builds them: the defaults of SessionConfig.
 */
public class c {

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final SessionConfig.SessionConfigBuilder builder = new SessionConfig.SessionConfigBuilder();

        public SessionConfig f() {
            return builder.build();
        }
    }
}
