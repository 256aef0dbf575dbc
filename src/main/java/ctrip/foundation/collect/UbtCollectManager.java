/*
 * Routes collected UI events from all sources to the registered listeners, and switches collection
 * features on or off from remote config. The shared instance is built eagerly; its constructor
 * registers a consumer for foundation data records and asks for the AutoCollectSwitch config.
 * emitEvent drops repeated clicks, then either holds an event as pending or sends it at once
 * through realEmit, which first flushes any still-reachable pending event so listeners see events
 * in emit order. Listener calls and event callbacks run on the emitting thread.
 */
package ctrip.foundation.collect;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.collect.app.notrace.NoTraceInit;
import ctrip.foundation.collect.app.replay.ReplayCollectTrace;
import ctrip.foundation.collect.exposure.CtripExposureConfig;
import ctrip.foundation.ubt.CollectFoundationDataManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UbtCollectManager {
    private final static String tag = "UbtCollectManager";
    /**
     * Created when the class initializes, so the config request and consumer registration for the
     * shared instance happen at first use of the class.
     */
    public final static UbtCollectManager sInstance = new UbtCollectManager();
    private final Set<UbtCollectEventListener> listeners = new HashSet<>();
    /**
     * Held weakly: a pending event that nothing else references can be garbage collected and is
     * then never sent.
     */
    private WeakReference<UbtCollectEvent> pendingEvent;
    /**
     * Last distinct click seen by emitEvent, used to drop an immediately repeated click.
     */
    private UbtCollectEvent lastClickEvent;

    public UbtCollectManager() {
        AppMethodBeat.i(113122);
        try {
            registerConsumer();
            CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("AutoCollectSwitch", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
                @Override
                public void getCtripMobileConfigModel(@Nullable CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                    AppMethodBeat.i(113044);
                    if (ctripMobileConfigModel != null) {
                        try {
                            JSONObject jsonObject = ctripMobileConfigModel.configJSON();
                            if (jsonObject != null) {
                                // enable is read with get and a Boolean cast, so when it is
                                // missing or not a boolean the exception is caught below and none
                                // of the later settings in this block are applied.
                                UbtCollectUtils.configEnable = (Boolean) jsonObject.get("enable");
                                // The other keys fall back to defaults: exposure and CRN exposure
                                // off, CRN exposure optimization on, ratio 100, time 200 ms, and
                                // Android click logging on.
                                boolean exposureEnable = jsonObject.optBoolean("exposure_enable", false);
                                boolean crnExposure = jsonObject.optBoolean("crn_exposure_enable", false);
                                boolean crnOptimize = jsonObject.optBoolean("crn_exposure_optimize", true);
                                int ratio = jsonObject.optInt("exposure_effective_ratio", 100);
                                long timeMS = jsonObject.optLong("exposure_effective_time_ms", 200);
                                CtripExposureConfig.setExposureEnable(exposureEnable);
                                CtripExposureConfig.setDefaultShowRatio(ratio);
                                CtripExposureConfig.setDefaultTimeLimit(timeMS);
                                CtripExposureConfig.setCrnExposureEnable(crnExposure);
                                CtripExposureConfig.setCrnExposureOptimize(crnOptimize);

                                boolean androidClickEnable = jsonObject.optBoolean("android_click_enable", true);
                                NoTraceInit.getInstance().setLogActionOpen(androidClickEnable);

                                LogUtil.d("自动采集配置,点击>" + UbtCollectUtils.configEnable + ";曝光:" + exposureEnable + ";ratio:" + ratio + ";time:" + timeMS);
                            }
                        } catch (Exception e) {
                            LogUtil.e("自动采集或者开关>", e);
                        }
                    }
                    AppMethodBeat.o(113044);
                }
            });
        } catch (Exception e) {
            LogUtil.e(tag, "UbtCollectManager init exception", e);
        }
        AppMethodBeat.o(113122);
    }

    private void callback(UbtCollectEvent event) {
        AppMethodBeat.i(113190);
        if (event == null || event.getCallback() == null) {
            AppMethodBeat.o(113190);
            return;
        }
        event.getCallback().sent();
        AppMethodBeat.o(113190);
    }

    public static UbtCollectManager getInstance() {
        return sInstance;
    }

    private void realEmit(UbtCollectEvent event) {
        AppMethodBeat.i(113179);
        if (event == null) {
            AppMethodBeat.o(113179);
            return;
        }
        UbtCollectEvent pendingEventEx = null;
        boolean sendPending = false;
        if (pendingEvent != null) {
            pendingEventEx = pendingEvent.get();
            // The pending event goes out alongside only when it is still reachable and is not the
            // event being emitted now, so the same object is never sent twice.
            sendPending = pendingEventEx != null && pendingEventEx != event;
        }
        // For each listener the pending event goes first, then the current one; with listeners A
        // and B the order is A:pending, A:event, B:pending, B:event.
        for (UbtCollectEventListener listener : listeners) {
            if (listener != null) {
                if (sendPending) {
                    send(listener, pendingEventEx);
                }
                send(listener, event);
            }
        }
        // Callbacks fire only after every listener has been called, pending first, and they fire
        // even when no listener is registered.
        if (sendPending) {
            callback(pendingEventEx);
        }
        callback(event);
        // Clearing here means any emit that reaches realEmit consumes the held pending event.
        this.pendingEvent = null;
        AppMethodBeat.o(113179);
    }

    private void registerConsumer() {
        AppMethodBeat.i(113132);
        try {
            // Dispatches records by their type key: back, abTest, mobileConfig, storage and
            // network are forwarded, and any other type is ignored.
            Consumer<Map<String, Object>> dataMapConsumer = new Consumer<Map<String, Object>>() {
                @Override
                public void accept(Map<String, Object> dataMap) {
                    AppMethodBeat.i(113100);
                    if (dataMap == null || dataMap.isEmpty()) {
                        AppMethodBeat.o(113100);
                        return;
                    }
                    String type = (String) dataMap.get("type");
                    switch (type) {
                        case "back":
                            UbtCollectUtils.collectBack();
                            break;
                        case "abTest":
                            /**
                             * type	是	String	类型	abTest
                             * code	是	String	Abtest试验号	
                             * version	是	String	Abtest试验版本	
                             */
                            ReplayCollectTrace.traceABTest(String.valueOf(dataMap.get("code")), String.valueOf(dataMap.get("version")));
                            break;
                        case "mobileConfig":
                            /**
                             * type	是	String	类型	mobileConfig
                             * name	是	String	配置名称	
                             * value	是	String	配置value	
                             */
                            ReplayCollectTrace.traceMobileConfig(String.valueOf(dataMap.get("name")), String.valueOf(dataMap.get("value")));
                            break;
                        case "storage":
                            /**
                             * type	是	String	类型	storage
                             * domain	是	String	存储类型
                             * key	是	String	Key	
                             * value	是	String	Value	
                             */
                            ReplayCollectTrace.traceStorage(String.valueOf(dataMap.get("domain")), String.valueOf(dataMap.get("key")), dataMap.get("value"));
                            break;
                        case "network":
                            /**
                             * type	是	String	类型	network
                             * networkId	是	String	请求标识	
                             * serviceCode	是	String	请求服务code	
                             * serviceName	是	String	请求服务name	
                             * status	否	boolean	请求是否成功	
                             * fromCache	否	String	是否来源缓存	
                             * seq	否	请求序列	
                             */
                            if (dataMap.containsKey("networkId")) {
                                UbtCollectUtils.log("network from>" + dataMap.get("from"));
                                Object networkId = dataMap.get("networkId");
                                Object serviceCode = dataMap.get("serviceCode");
                                Object serviceName = dataMap.get("serviceName");
                                Object fromCache = dataMap.get("fromCache");
                                Object seq = dataMap.get("seq");
                                // status defaults to true when absent; fromCache counts only when
                                // it equals the string "1", and seq is converted through
                                // StringUtil.toInt with -1 as the default.
                                boolean status = dataMap.containsKey("status") ? (boolean) dataMap.get("status") : true;
                                ReplayCollectTrace.traceNetwork(String.valueOf(serviceCode), String.valueOf(serviceName), String.valueOf(networkId), StringUtil.toInt(String.valueOf(seq), -1), "1".equals(fromCache), status);
                            }
                            break;
                    }
                    AppMethodBeat.o(113100);
                }
            };
            CollectFoundationDataManager.INSTANCE.registerConsumer(dataMapConsumer);
        } catch (Throwable e) {
            LogUtil.e(tag, "registerConsumer exception. CTFoundationLib没有升级", e);
        }
        AppMethodBeat.o(113132);
    }

    private void send(UbtCollectEventListener listener, UbtCollectEvent event) {
        AppMethodBeat.i(113183);
        if (listener == null || event == null) {
            AppMethodBeat.o(113183);
            return;
        }
        listener.onEvent(event);
        AppMethodBeat.o(113183);
    }

    public void emitEvent(UbtCollectEvent event) {
        AppMethodBeat.i(113161);
        UbtCollectUtils.log("emitEvent:" + event);
        if (event == null) {
            AppMethodBeat.o(113161);
            return;
        }
        // Only clicks are deduplicated, and only against the last distinct click compared with
        // logicEquals, so clicks A, A, B, A emit A, B, A.
        if (event.getCollectEventType() == UbtCollectEvent.CollectEventType.CLICK) {
            if (event.logicEquals(lastClickEvent)) {//相同事件过滤
                UbtCollectUtils.log("重复事件剔除>" + event);
                AppMethodBeat.o(113161);
                return;
            } else {
                lastClickEvent = event;
            }

        }

        if (event.isPendingEvent()) {//有pending事件
            // 先发送之前挂起的另一个pending事件,再挂起当前事件
            if (pendingEvent != null) {
                if (pendingEvent.get() != event) {
                    realEmit(pendingEvent.get());
                }
            }
            // A pending event that is emitted again is only rewrapped, not sent.
            pendingEvent = new WeakReference<>(event);
        } else {//非pending事件直接发送
            realEmit(event);
        }
        AppMethodBeat.o(113161);
    }

    public void registerEventListener(UbtCollectEventListener listener) {
        AppMethodBeat.i(113137);
        if (listener != null) {
            // Listeners sit in a HashSet, so one instance registered twice is called once per
            // event, and the calling order is not fixed.
            listeners.add(listener);
        }
        AppMethodBeat.o(113137);
    }

}
