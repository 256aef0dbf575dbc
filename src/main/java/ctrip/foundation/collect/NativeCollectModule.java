/*
 * Exposes a React Native module named Collector whose one blocking method turns a JavaScript event
 * map into an UbtCollectEvent and hands it to the shared UbtCollectManager. The map's eventType
 * picks the event kind and which extra fields are read. The testID, privacy flag, xPath, text and
 * custom A/B data are copied onto the event, which is always marked as coming from CRN.
 */
package ctrip.foundation.collect;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NativeCollectModule extends ReactContextBaseJavaModule {

    private final static String sPrivateKey = "isPrivate";

    public NativeCollectModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }


    /**
     * Runs synchronously on the JavaScript caller's thread, so building the event and the
     * emitEvent call finish before the call returns to JavaScript.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void collectEvent(ReadableMap map){
        AppMethodBeat.i(112598);
        UbtCollectUtils.log("collectEvent:" + map);
        if (map == null) {
            AppMethodBeat.o(112598);
            return;
        }

        String eventTypeStr = map.getString("eventType");
        String testID = map.getString("testID");
        String text = map.getString("text");
        String xPath = map.getString("xPath");
        String abtCustomKey = map.getString("__abt_custom_key");
        ReadableMap abtCustomData = map.getMap("__abt_custom_data");

        if (eventTypeStr == null) {
            AppMethodBeat.o(112598);
            return;
        }
        // An empty or missing testID becomes "-1", which later marks the event as having no id.
        if (TextUtils.isEmpty(testID)) {
            testID = "-1";
        }
        UbtCollectEvent ubtCollectEvent = new UbtCollectEvent(testID);
        UbtCollectEvent.CollectEventType collectEventType = null;
        switch (eventTypeStr) {
            case "click":
                collectEventType = UbtCollectEvent.CollectEventType.CLICK;
                break;
            case "scroll":
                collectEventType = UbtCollectEvent.CollectEventType.SCROLL;
                // scrollX and scrollY are read without a presence check, while each offset
                // defaults to 0 when absent.
                int scrollX = map.getInt("scrollX");
                int scrollY = map.getInt("scrollY");
                int offsetX = 0;
                int offsetY = 0;
                if (map.hasKey("offsetX")) {
                    offsetX = map.getInt("offsetX");
                }
                if (map.hasKey("offsetY")) {
                    offsetY = map.getInt("offsetY");
                }
                ubtCollectEvent.setScrollX(scrollX);
                ubtCollectEvent.setScrollY(scrollY);
                ubtCollectEvent.setOffsetX(offsetX);
                ubtCollectEvent.setOffsetY(offsetY);
                ubtCollectEvent.setUnit(UbtCollectEvent.Unit.DP);
                // Any nonzero scrollY counts as vertical; scrollX 0 with scrollY 0 gives
                // HORIZONTAL, and so does scrollX 30 with scrollY 0.
                ubtCollectEvent.setScrollDirection(scrollY != 0 ? UbtCollectEvent.ScrollDirection.VERTICAL : UbtCollectEvent.ScrollDirection.HORIZONTAL);
                break;
            case "close":
                collectEventType = UbtCollectEvent.CollectEventType.CLOSE;
                // String.valueOf turns a null type into the text "null".
                String type = String.valueOf(map.getString("type"));
                ubtCollectEvent.setType(type);
                break;
            case "input":
                collectEventType = UbtCollectEvent.CollectEventType.INPUT_TEXT;
                break;
        }
        // An eventType other than the four above leaves collectEventType null, yet the event is
        // still built and emitted.
        if (map.hasKey(sPrivateKey)) {
            ubtCollectEvent.setPrivate(map.getBoolean(sPrivateKey));
        }


        if ("-1".equals(testID)) {
            ubtCollectEvent.setIdType(UbtCollectEvent.IDType.NO_ID);
        } else {
            ubtCollectEvent.setIdType(UbtCollectEvent.IDType.TEST_ID);
        }

        ubtCollectEvent.setCollectEventType(collectEventType);
        ubtCollectEvent.setxPath(xPath);
        Map<String, String> abtCustomMap = null;
        if (abtCustomData != null) {
            abtCustomMap = new HashMap<>();
            // Every custom value is stored as its string form; if reading fails part way, the
            // entries copied so far are kept and the error is dropped.
            try {
                Iterator<Map.Entry<String, Object>> iterator = abtCustomData.getEntryIterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    abtCustomMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            } catch (Exception ignored) {
            }
        }
        // customData is never null: without custom data it is an empty map, which may still gain
        // the __abt_custom_key entry below.
        if (abtCustomMap == null) {
            abtCustomMap = new HashMap<>();
        }

        if(!TextUtils.isEmpty(abtCustomKey)){
            abtCustomMap.put("__abt_custom_key", abtCustomKey);
        }
        ubtCollectEvent.setCustomData(abtCustomMap);
        if (text != null) {
            ubtCollectEvent.setText(text);
        }
        ubtCollectEvent.setEventSource(UbtCollectEvent.EventSource.CRN);
        UbtCollectManager.getInstance().emitEvent(ubtCollectEvent);
        AppMethodBeat.o(112598);
    }

    @NonNull
    @Override
    public String getName() {
        return "Collector";
    }


}
