/*
 * A React Native native module through which JavaScript drives replay collection, forwarding each
 * call to ReplayCollectTrace and returning any result synchronously. The tracing calls (start,
 * end, traceCustom, traceEvent, traceNetwork) first run addPkgId, which records the product
 * package id of the React instance behind the current activity. traceEvent turns a loose options
 * map into a typed UbtCollectEvent before handing it on. Null arguments end a call early. Every
 * method wraps its body in AppMethodBeat enter and exit calls with the same id, and each early
 * return makes the exit call first so the two stay paired.
 */
package ctrip.foundation.collect.app.replay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.collect.UbtCollectEvent;

import java.util.Map;

@ProguardKeep
public class CRNReplayCollectModule extends ReactContextBaseJavaModule {
    /**
     * Options key read by traceCustom and traceEvent; when absent, traceCustom treats the value as
     * not private and traceEvent leaves the event's private flag unset.
     */
    private static final String sPrivateKey = "isPrivate";

    public CRNReplayCollectModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript looks the module up under this name, so changing it breaks every JS caller.
        return "ReplayCollectModule";
    }

    /**
     * Only CRNBaseActivity and CRNBaseActivityV2 expose an instance manager; a null or other
     * activity fails both instanceof checks, and nothing is recorded.
     */
    private void addPkgId() {
        AppMethodBeat.i(113539);

        Activity activity = getCurrentActivity();
        ReactInstanceManager reactInstanceManager = null;
        if (activity instanceof CRNBaseActivity) {
            reactInstanceManager = ((CRNBaseActivity) activity).getReactInstanceManager();
        } else if (activity instanceof CRNBaseActivityV2) {
            reactInstanceManager = ((CRNBaseActivityV2) activity).getReactInstanceManager();
        }
        if (reactInstanceManager == null) {
            // Exit marker before the early return keeps it paired with the enter call above.
            AppMethodBeat.o(113539);
            return;
        }

        ReplayCollectTrace.addPkgId(reactInstanceManager.getCRNInstanceInfo().inUseProductPkgId);
        AppMethodBeat.o(113539);
    }

    /**
     * Blocking synchronous methods run on the JS thread and hand their return value straight back
     * to JavaScript, with no promise or callback.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void end() {
        AppMethodBeat.i(113639);

        // The package id is recorded before the trace is ended, so the end step runs with the id
        // already added.
        addPkgId();
        ReplayCollectTrace.end();

        AppMethodBeat.o(113639);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getAndIncreaseSequence() {
        AppMethodBeat.i(113643);

        int sequence = ReplayCollectTrace.getAndIncreaseSequence();

        AppMethodBeat.o(113643);
        return sequence;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getCustom(String key) {
        AppMethodBeat.i(113653);

        // A null key returns null to JavaScript without querying the trace.
        if (key == null) {
            AppMethodBeat.o(113653);
            return null;
        }

        String customValue = ReplayCollectTrace.getCustomLogValue(key);

        AppMethodBeat.o(113653);
        return customValue;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getIsReplay() {
        AppMethodBeat.i(113542);

        boolean isReplay = ReplayCollectTrace.getIsReplay();

        AppMethodBeat.o(113542);
        return isReplay;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getNetworkId(ReadableMap options) {
        AppMethodBeat.i(113651);
        if (options == null) {
            AppMethodBeat.o(113651);
            return null;
        }

        String networkId = ReplayCollectTrace.getNetworkId(options.getString("serviceCode"), options.getString("serviceName"));

        AppMethodBeat.o(113651);
        return networkId;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void start(String viewController, ReadableMap options) {
        AppMethodBeat.i(113556);
        // Both arguments are required; if either is null the trace is not started and no package
        // id is recorded.
        if (viewController == null || options == null) {
            AppMethodBeat.o(113556);
            return;
        }
        addPkgId();
        String url = options.getString("url");
        // The hasKey guard makes a missing flag read as false.
        boolean isContainsInsurance = options.hasKey("containsInsurance") && options.getBoolean("containsInsurance");
        // Every other option passes through as extra data; url and containsInsurance are removed
        // because they travel as their own arguments.
        Map<String, Object> dataMap = options.toHashMap();
        dataMap.remove("url");
        dataMap.remove("containsInsurance");

        ReplayCollectTrace.start(viewController, url, isContainsInsurance, dataMap);
        Log.e("replay", "start>" + url);
        AppMethodBeat.o(113556);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void traceCustom(ReadableMap options) {
        AppMethodBeat.i(113638);
        if (options == null) {
            AppMethodBeat.o(113638);
            return;
        }
        // Runs before the fields are read, so the package id is recorded even when key or value is
        // absent.
        addPkgId();
        String key = options.getString("key");
        String value = options.getString("value");
        boolean isPrivate = options.hasKey(sPrivateKey) && options.getBoolean(sPrivateKey);

        ReplayCollectTrace.traceCustom(key, value, isPrivate);
        AppMethodBeat.o(113638);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void traceEvent(ReadableMap options) {
        AppMethodBeat.i(113617);
        if (options == null) {
            AppMethodBeat.o(113617);
            return;
        }
        // Runs before the eventType check, so the package id is recorded even for an event that is
        // then dropped.
        addPkgId();

        String eventType = options.getString("eventType");
        String testId = options.getString("testID");
        String text = options.getString("text");

        if (eventType == null) {
            AppMethodBeat.o(113617);
            return;
        }
        // Missing or empty testID becomes the "-1" marker, which later selects IDType.NO_ID.
        if (TextUtils.isEmpty(testId)) {
            testId = "-1";
        }

        UbtCollectEvent event = new UbtCollectEvent(testId);
        UbtCollectEvent.CollectEventType type = null;
        int sequence = -1;
        // An eventType not listed here leaves type null and the event is still traced.
        switch (eventType) {
            case "click":
                type = UbtCollectEvent.CollectEventType.CLICK;
                break;
            case "close":
                type = UbtCollectEvent.CollectEventType.CLOSE;
                // String.valueOf turns a null type into the text "null".
                event.setType(String.valueOf(options.getString("type")));
                break;
            case "input":
                type = UbtCollectEvent.CollectEventType.INPUT_TEXT;
                break;
            case "scroll":
                type = UbtCollectEvent.CollectEventType.SCROLL;
                // scrollX and scrollY are read unguarded, while the offsets default to 0 when
                // absent.
                int scrollX = options.getInt("scrollX");
                int scrollY = options.getInt("scrollY");
                int offsetX = 0;
                if (options.hasKey("offsetX")) {
                    offsetX = options.getInt("offsetX");
                }
                int offsetY = 0;
                if (options.hasKey("offsetY")) {
                    offsetY = options.getInt("offsetY");
                }
                event.setScrollX(scrollX);
                event.setScrollY(scrollY);
                event.setOffsetX(offsetX);
                event.setOffsetY(offsetY);
                event.setUnit(UbtCollectEvent.Unit.DP);
                // Any nonzero scrollY gives VERTICAL: scrollX 40 with scrollY 0 is HORIZONTAL, and
                // scrollX 40 with scrollY 10 is VERTICAL.
                UbtCollectEvent.ScrollDirection direction = scrollY != 0 ? UbtCollectEvent.ScrollDirection.VERTICAL : UbtCollectEvent.ScrollDirection.HORIZONTAL;
                event.setScrollDirection(direction);
                break;
        }
        event.setCollectEventType(type);
        if (options.hasKey(sPrivateKey)) {
            event.setPrivate(options.getBoolean(sPrivateKey));
        }
        // testId cannot be null here after the empty check, so the "-1" comparison decides the
        // case, whether the marker was set above or sent by JavaScript.
        if (testId != null && !"-1".equals(testId)) {
            event.setIdType(UbtCollectEvent.IDType.TEST_ID);
        } else {
            event.setIdType(UbtCollectEvent.IDType.NO_ID);
        }

        if (text != null) {
            event.setText(text);
        }
        // Without a sequence key the event is traced with -1.
        if (options.hasKey("sequence")) {
            sequence = options.getInt("sequence");
        }
        ReplayCollectTrace.traceEvent(event, sequence);
        AppMethodBeat.o(113617);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void traceNetwork(ReadableMap options) {
        AppMethodBeat.i(113628);
        if (options == null) {
            AppMethodBeat.o(113628);
            return;
        }
        addPkgId();
        String serviceCode = options.getString("serviceCode");
        String serviceName = options.getString("serviceName");
        String networkId = options.getString("networkId");

        // Only the three strings come from JavaScript; the last two arguments are fixed for every
        // call.
        ReplayCollectTrace.traceNetwork(serviceCode, serviceName, networkId, -1, true);
        AppMethodBeat.o(113628);
    }
}
