/*
 * Exposes a React Native plugin named MapViewV3Biztype. Its registerBiztype method passes the
 * biztype string from the call's arguments to CRNMapView.registerBizType.
 */
package ctrip.business.crn.newmap;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;

/**
 * @Description: 注册 V3 地图 Biztype
 */
public class CRNMapViewV3BizTypePlugin implements CRNPlugin {
    private static final String MODULE_NAME = "MapViewV3Biztype";

    @CRNPluginMethod("registerGoogleKey")
    public void registerGoogleKey(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {

    }

    @CRNPluginMethod("registerBiztype")
    public void registerBizType(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        AppMethodBeat.i(98671);
        if (readableMap != null) {
            // A missing biztype key is the only case answered through the callback, with a failure
            // map. A null argument map returns without calling it, and so does a successful
            // registration.
            if (!readableMap.hasKey("biztype")) {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(functionName, "Missing argument!"));
                AppMethodBeat.o(98671);
                return;
            }
            String biztype = readableMap.getString("biztype");
            CRNMapView.registerBizType(biztype);
        }
        AppMethodBeat.o(98671);
    }

    @Override
    public String getPluginName() {
        return MODULE_NAME;
    }
}
