/*
 * Holds two test-environment base URLs and a flag read from key-value storage under the
 * "SystemParams" group; isProdEnv returns true unless "debug_enable_prod_mock" is stored as true.
 */
package ctrip.common;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.storage.CTKVStorage;

/**
 * 开关 测试环境
 */
public class AppEnvConfig {
    public static final String uatBaseUrl = "m.uat.testenv.example/restapi/soa2/";//UAT
    public static final String fatBaseUrl = "m.fat.testenv.example/restapi/soa2/";//FAT
    public static final boolean prodEnv;

    static {
        AppMethodBeat.i(95199);
        // Computed once when the class loads, so later changes to the stored flag do not reach
        // this field; it holds the negation of isProdEnv().
        prodEnv = !isProdEnv();
        AppMethodBeat.o(95199);
    }

    public static boolean isProdEnv() {
        AppMethodBeat.i(95195);
        boolean isProdEnv = !CTKVStorage.getInstance().getBoolean("SystemParams", "debug_enable_prod_mock", false);
        AppMethodBeat.o(95195);
        return isProdEnv;
    }

}
