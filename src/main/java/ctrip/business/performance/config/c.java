package ctrip.business.performance.config;

/**
 * Turns on the watch of slow responses to taps (hitches); it has no options. Made by b(), finished
 * with f().
 */
public class c {

    public static c b() {
        return new c();
    }

    public c f() {
        return this;
    }
}
