package ctrip.business.crnwebview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The bridge module of the React Native web view ("RNCWebView").
 */
public class RNCWebViewModule extends ReactContextBaseJavaModule {

    public RNCWebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return RNCWebViewManager.REACT_CLASS;
    }
}
