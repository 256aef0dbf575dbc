/*
 * Sets up replay event capture. On class load, the "ReplayDataCollect" mobile config is read into
 * a switch config that turns replay collection on or off. init then registers a collection
 * listener that passes each event to ReplayCollectTrace, except events whose source is CRN. A
 * supplier given to init is stored for later global locale, currency and country lookups.
 */
package ctrip.foundation.collect.app.replay;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.collect.UbtCollectEvent;
import ctrip.foundation.collect.UbtCollectEventListener;
import ctrip.foundation.collect.UbtCollectManager;
import ctrip.foundation.collect.UbtCollectUtils;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

public class ReplayTraceInit {

    public static void init() {
        init(null);
    }

    static {
        // Runs once when the class is loaded, so the switch reflects the config available at that
        // moment.
        initSwitch();
    }

    private static void initSwitch() {
        try {
            CtripMobileConfigManager.CtripMobileConfigModel config = CtripMobileConfigManager.getMobileConfigModelByCategory("ReplayDataCollect");
            if (config != null) {
                String configContent = config.configContent;
                if (configContent != null) {
                    ReplayConfig.SwitchConfig switchConfig = JsonUtils.parse(configContent, ReplayConfig.SwitchConfig.class);
                    // A missing config, missing content or unparsable JSON leaves the switch state
                    // unchanged.
                    if (switchConfig != null) {
                        ReplayConfig.setSwitchConfig(switchConfig);
                        ReplayCollectTrace.setEnable(switchConfig.isEnable());
                        UbtCollectUtils.log("ReplayTraceInit " + "switchConfig:" + switchConfig);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here is logged instead of thrown, so class loading still succeeds.
            LogUtil.e("ReplayTraceInit", e);
        }
    }

    public interface GlobalConfigSupplier {

        String getLocale();

        String getCurrency();

        String getCountry();
    }

    public static void init(GlobalConfigSupplier globalConfigSupplier) {
        // A null supplier keeps whatever supplier was stored before.
        if (globalConfigSupplier != null) {
            ReplayConfig.sGlobalConfigSupplier = globalConfigSupplier;
        }
        UbtCollectManager.getInstance().registerEventListener(new UbtCollectEventListener() {
            @Override
            public void onEvent(UbtCollectEvent event) {
                // Null events are still passed on to traceEvent; only CRN-sourced events are
                // dropped.
                if (event != null && event.getEventSource() == UbtCollectEvent.EventSource.CRN) {
                    return;
                }
                ReplayCollectTrace.traceEvent(event);
            }
        });
    }
}
