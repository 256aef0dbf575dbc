/*
 * Reads the NavigationConfig mobile-config category and exposes its useNewConvertAdapterMap
 * boolean. The value is re-read on every query, and the last value is kept, true at start, when
 * the config or its content is missing.
 */
package ctrip.android.map.util;

import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

public class CTNavigationMCDConfigUtil {
    private static boolean useNewConvertAdapterMap = true;

    CTNavigationMCDConfigUtil() {
    }

    static boolean useNewConvertAdapterMap() {
        AppMethodBeat.i(160196);
        getMcdConfig();
        boolean enabled = useNewConvertAdapterMap;
        AppMethodBeat.o(160196);
        return enabled;
    }

    private static void getMcdConfig() {
        AppMethodBeat.i(160191);
        try {
            CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("NavigationConfig");
            if (mobileConfigModelByCategory == null) {
                AppMethodBeat.o(160191);
            } else if (mobileConfigModelByCategory.configContent == null) {
                AppMethodBeat.o(160191);
            } else {
                // getBoolean returns a Boolean, so a missing key fails when it is unboxed; the
                // catch absorbs that like any parse failure, and the flag keeps its previous
                // value.
                useNewConvertAdapterMap = JSON.parseObject(mobileConfigModelByCategory.configContent).getBoolean("useNewConvertAdapterMap");
                AppMethodBeat.o(160191);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(160191);
        }
    }
}
