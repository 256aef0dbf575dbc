package com.app.main.init.handler;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.app.base.bridge.business.ZTBridgeProxy;
import com.app.base.bridge.proxy.BridgeProxyCRNPlugin;
import com.app.base.bridge.proxy.BridgeProxyFlutterPlugin;
import com.app.base.bridge.proxy.BridgeProxyH5Plugin;
import com.app.base.crn.plugin.CRNBridgePlugin;
import com.app.base.crn.plugin.LottieAnimationManager;
import com.app.bus.flutter.bridge.FlutterBusBridge;
import com.app.flight.common.flutter.proxy.FlightBridgeProxy;
import com.app.flight.common.h5.H5FlightPlugin;
import com.app.base.crn.view.CRNEmptyStateViewManager;
import com.app.base.crn.view.CRNEmptyStateViewV2Manager;
import com.app.base.protocol.UserProtocolManager;
import com.app.hotel.crn.view.NativeMonitorAnimViewManager;
import com.app.hotel.flutter.HotelFlutterBridge;
import com.app.main.BuildConfig;
import com.app.pay.bridge.CRNPayBridgePlugin;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import ctrip.android.bus.Bus;
import ctrip.android.crash.ICrashCatchedListener;
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.pay.openapi.H5PayPlugin;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.business.videoupload.plugin.CRNVideoUploadPlugin;
import ctrip.common.CommonSettings;
import ctrip.common.plugin.HybridPluginProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's hybrid plugins and init hooks. The train module hands out its H5, CRN and Flutter
 * plugins and its view managers through its bus object ("train/..."), so they are created here on
 * demand; the app's own CRN view managers and plugins are listed directly, and the business bridges
 * (BaseBridgeProxy objects) are handed to pages under their names.
 */
public class AppInitHandler implements HybridPluginProvider {
    private static final String IM_SERVICE_CODE = "99999999";
    /** The names pages call the business bridges by. */
    public static final String ZT_BRIDGE = "ZTBridge";
    public static final String HOTEL_BRIDGE = "HotelBridge";
    public static final String BUS_BRIDGE = "BusBridge";
    public static final String FLIGHT_BRIDGE = "FlightBridge";

    private final Application app;
    private final boolean isMainProcess;

    public AppInitHandler(Application app, boolean isMainProcess) {
        this.app = app;
        this.isMainProcess = isMainProcess;
    }

    public void prepare() {
    }

    /**
     * Hybrid pages only run in the main process.
     */
    public boolean isEnabled() {
        return isMainProcess;
    }

    public void init() {
    }

    @NonNull
    public List<H5Plugin> createH5Plugins(H5WebView h5WebView) {
        List<H5Plugin> plugins = new ArrayList<>();
        Object trainPlugin = Bus.callData(app, "train/getH5TrainPlugin", h5WebView);
        if (trainPlugin instanceof H5Plugin) {
            plugins.add((H5Plugin) trainPlugin);
        }
        plugins.add(new H5FlightPlugin(h5WebView));
        plugins.add(new BridgeProxyH5Plugin(ZT_BRIDGE, ZTBridgeProxy.INSTANCE, h5WebView));
        plugins.add(new H5PayPlugin(h5WebView));
        return plugins;
    }

    /**
     * No extra crash listener: crashes go through the default collection only.
     */
    public ICrashCatchedListener getCrashListener() {
        return null;
    }

    public ICrashCatchedListener getCrashCatchedListener() {
        return getCrashListener();
    }

    /**
     * The common settings keep their defaults.
     */
    public CommonSettings getSettings() {
        return null;
    }

    public JSONObject getConfigJson(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("applicationId", BuildConfig.APPLICATION_ID);
        json.put("versionName", BuildConfig.VERSION_NAME);
        json.put("versionCode", BuildConfig.VERSION_CODE);
        json.put("flavor", BuildConfig.FLAVOR);
        json.put("build", BuildConfig.BUILD);
        return json;
    }

    /**
     * Application info handed to Flutter; the caller adds its ABI and package entries to it.
     */
    public JSONObject getExtApplicationInfo(Context context) throws JSONException {
        return getConfigJson(context);
    }

    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new CRNEmptyStateViewManager());
        managers.add(new CRNEmptyStateViewV2Manager());
        managers.add(new LottieAnimationManager());
        managers.add(new NativeMonitorAnimViewManager());
        addFromBus(managers, ViewManager.class, "train/getNativeGrabLightningViewManager");
        addFromBus(managers, ViewManager.class, "train/getNativeGrabLightningViewManagerV2");
        addFromBus(managers, ViewManager.class, "train/getReactSwitchManager");
        return managers;
    }

    public List<CRNPlugin> createCRNPlugins() {
        List<CRNPlugin> plugins = new ArrayList<>();
        addFromBus(plugins, CRNPlugin.class, "train/getCRNTrainBridgePlugin");
        addFromBus(plugins, CRNPlugin.class, "train/getCRNSmartTripBridgePlugin");
        addFromBus(plugins, CRNPlugin.class, "train/getCRNRobTicketBridgePlugin");
        plugins.add(new BridgeProxyCRNPlugin(ZT_BRIDGE, ZTBridgeProxy.INSTANCE));
        plugins.add(new CRNBridgePlugin());
        plugins.add(new CRNPayBridgePlugin());
        plugins.add(new CRNVideoUploadPlugin());
        return plugins;
    }

    /**
     * Kept for the deprecated logging entry; everything it used to start now runs as init tasks.
     */
    public void initLegacy() {
    }

    public boolean isPrivacyAgreed() {
        return UserProtocolManager.isAgreed();
    }

    /**
     * Starts the IM SDK with the current login info (it would otherwise start lazily on first use).
     */
    public void initIM() {
        IMSDK.init(app, IMSDK.getSDKOptions(), IM_SERVICE_CODE, CTIMHelperHolder.getUserHelper().getLoginInfo());
    }

    public void initFlutterPlugins() {
        List<CTBaseFlutterPlugin> plugins = new ArrayList<>();
        addFromBus(plugins, CTBaseFlutterPlugin.class, "train/getTrainBridgeFlutterPlugin");
        plugins.add(new BridgeProxyFlutterPlugin(HOTEL_BRIDGE, HotelFlutterBridge.INSTANCE));
        plugins.add(new BridgeProxyFlutterPlugin(BUS_BRIDGE, FlutterBusBridge.INSTANCE));
        plugins.add(new BridgeProxyFlutterPlugin(FLIGHT_BRIDGE, FlightBridgeProxy.INSTANCE));
        plugins.add(new BridgeProxyFlutterPlugin(ZT_BRIDGE, ZTBridgeProxy.INSTANCE));
        CTFlutterBridgeChannel.INSTANCE().registerPlugins(plugins);
    }

    private <T> void addFromBus(List<T> list, Class<T> type, String action) {
        Object result = Bus.callData(app, action);
        if (type.isInstance(result)) {
            list.add(type.cast(result));
        }
    }
}
