/*
 * Exposes location-permission and location-accuracy checks to React Native under the name
 * "AlertDialog". Each check goes through a shared handler singleton that works against the current
 * activity. Each bridge method reads an optional customerAlertMessage from the JS params and gives
 * the handler an anonymous listener. The result comes back through whichever listener method the
 * handler calls: it writes a numeric "granted" string into a map captured by the closure, then
 * passes it to CRNPluginManager.gotoCallback together with a success map. Every method and
 * listener first lets PatchProxy take over the call, and brackets its own work with a matching
 * AppMethodBeat.i/o pair.
 */
package com.app.base.crn.module;

import androidx.annotation.NonNull;

import com.app.base.location.location.ILocationPermissionHandler;
import com.app.base.location.location.LocationPermissionHandlerImpl;
import com.facebook.fbreact.specs.NativeAlertDialogSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;

import org.json.JSONObject;

@ReactModule(name = NativeAlertDialogModule.NAME)
public class NativeAlertDialogModule extends NativeAlertDialogSpec {

    /**
     * Key that JS uses to look up this module; the annotation above and getName both read it, so
     * the two names cannot drift apart.
     */
    public static final String NAME = "AlertDialog";
    /**
     * Passed to each PatchProxy.proxy call made by the outer methods; each anonymous listener
     * declares its own field of the same name, which shadows this one inside the listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NativeAlertDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public void showSwitchCityDialogIfNeeded(ReadableMap params, Callback callback) {
    }

    @Override
    public void checkLocationPermission(ReadableMap params,Callback callback) {
        // When PatchProxy reports the call as supported, the whole body is skipped, including the
        // tracing pair and the JS callback; each method and listener in this class passes its own
        // id, from 1876 to 1892.
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 1876, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entry marker; the matching exit at the end runs as soon as handleLocationPermission
        // returns, whether or not a listener has fired by then.
        AppMethodBeat.i(141299);
        // One map per bridge call, captured by all three listener methods; each one sets "granted"
        // on it before sending it.
        WritableMap resultMap = new WritableNativeMap();
        // Missing params or a missing key give ""; a key present with a JS null gives null from
        // getString, and that null is passed on unchanged.
        String customerAlertMessage = params != null && params.hasKey("customerAlertMessage") ? params.getString("customerAlertMessage") : "";
        LocationPermissionHandlerImpl.getInstance().handleLocationPermission(getCurrentActivity(), true, new ILocationPermissionHandler.OnHandleLocationPermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.app.base.location.location.ILocationPermissionHandler.OnHandleLocationPermissionListener
            public void onPermissionGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1880, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(211876);
                try {
                    // "1" tells JS the permission was granted.
                    resultMap.putString("granted", "1");
                    // Any exception while filling or sending the map is caught and dropped, so in
                    // that case JS receives no callback for this call.
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(211876);
            }

            @Override // com.app.base.location.location.ILocationPermissionHandler.OnHandleLocationPermissionListener
            public void onHandled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1881, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(211877);
                try {
                    // "2" is reported when the handler finishes through its handled path.
                    resultMap.putString("granted", "2");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(211877);
            }

            @Override
            public void onCanceled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1882, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(211878);
                try {
                    // "0" means cancelled; all three outcomes send the same success map, so JS can
                    // tell them apart only by the "granted" value.
                    resultMap.putString("granted", "0");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(211878);
            }
        }, customerAlertMessage);
        AppMethodBeat.o(141299);
    }

    @Override
    public void checkLocationPermissionTimeRestrict(ReadableMap params,Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 1877, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(141306);
        WritableMap resultMap = new WritableNativeMap();
        // Same defaulting as in checkLocationPermission: "" when params or the key is absent.
        String customerAlertMessage = params != null && params.hasKey("customerAlertMessage") ? params.getString("customerAlertMessage") : "";
        // Time-restricted variant: its listener adds onWithinTimeRestrict, which moves onHandled
        // to a new code, giving 0 cancelled, 1 granted, 2 within restriction, 3 handled; the
        // literal 1 is passed to the handler as is.
        LocationPermissionHandlerImpl.getInstance().handleLocationPermissionWithTimeRestrict(getCurrentActivity(), true, 1, new ILocationPermissionHandler.OnHandleLocationPermissionWithTimeRestrictListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1883, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(204555);
                try {
                    resultMap.putString("granted", "1");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(204555);
            }

            @Override // com.app.base.location.location.ILocationPermissionHandler.OnHandleLocationPermissionWithTimeRestrictListener
            public void onWithinTimeRestrict() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1884, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(204556);
                try {
                    // "2" here means the within-restriction outcome, not the handled outcome it
                    // means in checkLocationPermission.
                    resultMap.putString("granted", "2");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(204556);
            }

            @Override // com.app.base.location.location.ILocationPermissionHandler.OnHandleLocationPermissionWithTimeRestrictListener
            public void onHandled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1885, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(204558);
                try {
                    // "3" exists only in this variant and marks the handled path.
                    resultMap.putString("granted", "3");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(204558);
            }

            @Override
            public void onCanceled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1886, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(204559);
                try {
                    // Cancel reports "0", the same as in every other method in this class.
                    resultMap.putString("granted", "0");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(204559);
            }
        }, customerAlertMessage);
        AppMethodBeat.o(141306);
    }

    @Override
    public void checkLocationAccuracy(ReadableMap params,Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 1878, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(141311);
        WritableMap resultMap = new WritableNativeMap();
        String customerAlertMessage = params != null && params.hasKey("customerAlertMessage") ? params.getString("customerAlertMessage") : "";
        // Low-precision check: this handler call takes no boolean flag. Its codes are 1 when no
        // Wi-Fi needs to be turned on, 2 when handled, and 0 when cancelled.
        LocationPermissionHandlerImpl.getInstance().handleLowPrecision(getCurrentActivity(), new ILocationPermissionHandler.OnHandleLowPrecisionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void noNeedOpenWifi() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1887, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(209259);
                try {
                    // "1" is sent when the handler reports that Wi-Fi does not need to be turned
                    // on.
                    resultMap.putString("granted", "1");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(209259);
            }

            @Override // com.app.base.location.location.ILocationPermissionHandler.OnHandleLowPrecisionListener
            public void onHandled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1888, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(209260);
                try {
                    resultMap.putString("granted", "2");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(209260);
            }

            @Override
            public void onCanceled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1889, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(209261);
                try {
                    resultMap.putString("granted", "0");
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), resultMap);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(209261);
            }
        }, customerAlertMessage);
        AppMethodBeat.o(141311);
    }

    /**
     * @method 检查当前系统的GPS定位权限以及WiFi打开状态
     * @param aData callBack data
     * @param aCallBack callback
     */
    @Override
    public void checkLocationPermissionIsAccuracy(ReadableMap aData, Callback aCallBack) {
        if (PatchProxy.proxy(new Object[]{aData, aCallBack}, this, changeQuickRedirect, false, 1879, new Class[]{ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(141316);
        // A missing key gives null here, and a null value falls back to "" just below.
        String customerAlertMessage = aData != null && aData.hasKey("customerAlertMessage") ? aData.getString("customerAlertMessage") : null;
        if (customerAlertMessage == null) {
            customerAlertMessage = "";
        }
        // The whole incoming map is turned into JSON, so the callback echoes back every JS
        // parameter plus "granted"; a "granted" key sent by JS is overwritten.
        JSONObject paramObj = ReactNativeJson.convertMapToJson(aData);
        // Uses the same handleLowPrecision as checkLocationAccuracy, but results travel in
        // paramObj rather than a fresh map.
        LocationPermissionHandlerImpl.getInstance().handleLowPrecision(getCurrentActivity(), new ILocationPermissionHandler.OnHandleLowPrecisionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void noNeedOpenWifi() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1890, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(203984);
                try {
                    // JSONObject.put declares JSONException, so it has to sit inside the try; the
                    // JSON is converted back into a bridge map on every send.
                    paramObj.put("granted", "1");
                    CRNPluginManager.gotoCallback(aCallBack, CRNPluginManager.buildSuccessMap(), ReactNativeJson.convertJsonToMap(paramObj));
                } catch (Exception unused) {
                }
                AppMethodBeat.o(203984);
            }

            @Override // com.app.base.location.location.ILocationPermissionHandler.OnHandleLowPrecisionListener
            public void onHandled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1891, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(203985);
                try {
                    // Unlike checkLocationAccuracy, onHandled reports "0" here, the same as
                    // cancel, so JS sees only "1" or "0" from this method.
                    paramObj.put("granted", "0");
                    CRNPluginManager.gotoCallback(aCallBack, CRNPluginManager.buildSuccessMap(), ReactNativeJson.convertJsonToMap(paramObj));
                } catch (Exception unused) {
                }
                AppMethodBeat.o(203985);
            }

            @Override
            public void onCanceled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1892, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(203987);
                try {
                    paramObj.put("granted", "0");
                    CRNPluginManager.gotoCallback(aCallBack, CRNPluginManager.buildSuccessMap(), ReactNativeJson.convertJsonToMap(paramObj));
                } catch (Exception unused) {
                }
                AppMethodBeat.o(203987);
            }
        }, customerAlertMessage);
        AppMethodBeat.o(141316);
    }

}
