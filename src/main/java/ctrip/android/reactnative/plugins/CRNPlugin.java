package ctrip.android.reactnative.plugins;

/**
 * A native module reachable from React Native pages under its plugin name.
 */
public interface CRNPlugin {
    String getPluginName();
}
