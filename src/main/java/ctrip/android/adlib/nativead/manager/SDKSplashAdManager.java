package ctrip.android.adlib.nativead.manager;


/**
 * Shows a splash ad loaded earlier.
 */
public class SDKSplashAdManager {
}
