package ctrip.flipper.business;

/**
 * The DevTools plugin that receives React Native profiles.
 */
public interface IRNProfileReporter {
}
