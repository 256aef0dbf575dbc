/*
 * Turns collected click events into UBT action logs. init registers a listener with
 * UbtCollectManager, and each event it receives goes through logClickEvent, which flattens it with
 * getNormalData and logs it. One eagerly created instance is reached through getInstance, and
 * logging is switched by setLogActionOpen. getNormalData is static, so UbtCollectUtils builds the
 * same flat map for trace data.
 */
package ctrip.foundation.collect.app.notrace;

import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.UbtCollectEvent;
import ctrip.foundation.collect.UbtCollectManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class NoTraceInit {
    /**
     * Created once in the static block, so getInstance never returns null.
     */
    private static final NoTraceInit sInstance;
    private boolean logActionOpen = true;
    private NoTraceInit.NoTraceExtDataFactory noTraceExtDataFactory;

    static {
        AppMethodBeat.i(113511);
        sInstance = new NoTraceInit();
        AppMethodBeat.o(113511);
    }

    /**
     * Events from the CRN source are dropped first; others are logged only when logging is open
     * and the event is a CLICK. The action key is the __abt_custom_key value that getNormalData
     * copies up, if present, else "o_app_no_trace_key".
     */
    private void logClickEvent(UbtCollectEvent event) {
        AppMethodBeat.i(113506);
        if (event != null && event.getEventSource() == UbtCollectEvent.EventSource.CRN) {
            AppMethodBeat.o(113506);
            return;
        }
        if (logActionOpen && event != null && event.getCollectEventType() == UbtCollectEvent.CollectEventType.CLICK) {
            Map<String, String> data = new HashMap<>(getNormalData(event));
            if (data.containsKey("__abt_custom_key")) {
                UBTLogUtil.logAction(String.valueOf(data.get("__abt_custom_key")), data);
            } else {
                UBTLogUtil.logAction("o_app_no_trace_key", data);
            }
        }
        AppMethodBeat.o(113506);
    }

    public void setLogActionOpen(boolean logActionOpen) {
        this.logActionOpen = logActionOpen;
    }

    public static NoTraceInit getInstance() {
        return sInstance;
    }

    public void setNoTraceExtDataFactory(NoTraceInit.NoTraceExtDataFactory noTraceExtDataFactory) {
        this.noTraceExtDataFactory = noTraceExtDataFactory;
    }

    /**
     * Flattens an event into string pairs, and a null event gives an empty map. testId and text
     * are stored even when null; idType, eventType, xPath, clickPoint and clickViewBound are added
     * only when present, and async only when true.
     */
    public static Map<String, String> getNormalData(UbtCollectEvent event) {
        AppMethodBeat.i(113488);
        Map<String, String> map = new HashMap<>();
        if (event == null) {
            AppMethodBeat.o(113488);
            return map;
        }
        map.put("testId", event.getTestID());
        if (event.getIdType() != null) {
            map.put("idType", event.getIdType().getValue());
        }
        map.put("text", event.getText());
        if (event.getCollectEventType() != null) {
            map.put("eventType", event.getCollectEventType().getValue());
        }
        if (event.getxPath() != null) {
            map.put("xPath", event.getxPath());
        }
        if (event.isAsyncReport()) {
            map.put("async", "1");
        }
        if (event.getTouchPoint() != null) {
            // Uses %f with the default locale's number format, so x 12.5 and y 40 become
            // "12.500000,40.000000".
            map.put("clickPoint",
                    String.format("%f,%f", event.getTouchPoint().x, event.getTouchPoint().y));
        }

        if (event.getBound() != null) {
            map.put("clickViewBound",
                    String.format("%d,%d,%d,%d", event.getBound().left, event.getBound().top, event.getBound().right, event.getBound().bottom));
        }

        //附加属性
        map.put("from", "native");
        // These keys are added for every non-null event, whatever its type.
        map.put("autoClick", "1");
        map.put("__abt_uuid", event.getUuid());
        // Custom data is serialized whole to JSON under __abt_custom_data, and its
        // __abt_custom_key is lifted to the top level; a failure is logged and the map is returned
        // without the JSON entry.
        try {
            Map<String, String> customData = event.getCustomData();
            if (customData != null) {
                if (customData.containsKey("__abt_custom_key")) {
                    map.put("__abt_custom_key", customData.get("__abt_custom_key"));
                }
                map.put("__abt_custom_data", JSON.toJSONString(customData));
            }
        } catch (Throwable e) {
            LogUtil.e("NoTraceInit", "CustomData exception", e);
        }
        AppMethodBeat.o(113488);
        return map;
    }

    /**
     * Until this is called no event reaches logClickEvent, so nothing is logged.
     */
    public void init() {
        AppMethodBeat.i(113445);
        UbtCollectManager.getInstance().registerEventListener(event -> logClickEvent(event));
        AppMethodBeat.o(113445);
    }


    public interface NoTraceExtDataFactory {
        String create(UbtCollectEvent event);
    }
}
