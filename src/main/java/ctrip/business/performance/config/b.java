package ctrip.business.performance.config;

import java.util.Map;

/**
 * What CTMonitor watches: the main-thread block watch (i, with an a) and the hitch watch (k, with a
 * c), each off unless given, and where reports get their app facts from (j). Made by b_2(),
 * finished with h().
 */
public class b {
    a blockConfig;
    ctrip.business.performance.config.c hitchConfig;
    b.c environment;

    /**
     * The app facts added to every report, and the name of the environment reported to.
     */
    public interface c {
        Map<String, Object> b();

        String a();
    }

    public static b b_2() {
        return new b();
    }

    public b i(a blockConfig) {
        this.blockConfig = blockConfig;
        return this;
    }

    public b k(ctrip.business.performance.config.c hitchConfig) {
        this.hitchConfig = hitchConfig;
        return this;
    }

    public b j(b.c environment) {
        this.environment = environment;
        return this;
    }

    public b h() {
        return this;
    }

    public a getBlockConfig() {
        return blockConfig;
    }

    public ctrip.business.performance.config.c getHitchConfig() {
        return hitchConfig;
    }

    public b.c getEnvironment() {
        return environment;
    }
}
