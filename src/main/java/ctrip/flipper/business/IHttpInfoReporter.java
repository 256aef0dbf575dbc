package ctrip.flipper.business;

/**
 * The DevTools plugin that receives the app's HTTP traffic.
 */
public interface IHttpInfoReporter {
}
