/*
 * Answers yes/no feature questions from the JSON config of the "BusHomeIndex" mobile config
 * category, fetching that config anew through getHomeIndexConfig on every call. Most public
 * predicates delegate to isConfigFlagEnabled, which treats a missing model or key as on and only a
 * value read as 0 as off. Some predicates negate that result, and a few read their key directly
 * with their own default. Every method first lets PatchProxy answer through the shared static
 * changeQuickRedirect, then brackets its real work with AppMethodBeat entry and exit markers. No
 * other state is kept, so the methods can be called in any order.
 */
package com.app.bus.util;

import android.util.Log;

import com.app.base.config.ZTConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import org.json.JSONObject;

/**
 * Reads feature flags from the "BusHomeIndex" mobile config category.
 */
public class BusConfigUtil {

    private static final String TAG = "BusConfigUtil";
    /**
     * Hot-patch redirect shared by every method here; each method passes it to PatchProxy.proxy
     * with its own numeric id, and while no patch supports that id the normal body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Negates the default-on flag, so this is true only when BusHomeIndex holds
     * devShowSelectActivityPage992 with a value read as 0; a missing model or key gives false.
     */
    public static boolean isSelectActivityPageHidden() {
        // If a patch answers for id 16638, its boxed Boolean is returned directly, and the lookup
        // and trace markers below never run; every method here follows this same pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16638, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o take the same id and must stay paired around the
        // work; each method uses its own id.
        AppMethodBeat.i(140731);
        boolean result = !isConfigFlagEnabled("devShowSelectActivityPage992");
        AppMethodBeat.o(140731);
        return result;
    }

    /**
     * True only when devshowTrainMainPage992 reads as 0; an absent model or key, or a value such
     * as 1, gives false.
     */
    public static boolean isTrainMainPageHidden() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16636, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140725);
        boolean result = !isConfigFlagEnabled("devshowTrainMainPage992");
        AppMethodBeat.o(140725);
        return result;
    }

    /**
     * True unless enableBusBottomCrnOpt986 is present and reads as 0, so a missing config leaves
     * it on.
     */
    public static boolean isBusBottomCrnOptEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16623, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140677);
        boolean result = isConfigFlagEnabled("enableBusBottomCrnOpt986");
        AppMethodBeat.o(140677);
        return result;
    }

    /**
     * True unless androidEnableDlgMnger986 is present and reads as 0.
     */
    public static boolean isAndroidDlgManagerEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16615, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140647);
        boolean result = isConfigFlagEnabled("androidEnableDlgMnger986");
        AppMethodBeat.o(140647);

        return result;
    }

    /**
     * True unless showBusBDDialog986 is present and reads as 0; a missing model also yields true.
     */
    public static boolean isBusBDDialogEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16616, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140652);
        boolean result = isConfigFlagEnabled("showBusBDDialog986");
        AppMethodBeat.o(140652);

        return result;
    }

    /**
     * Looks the model up on every call, with no caching in this class, so each flag reflects the
     * config manager's current data; it returns null when no model exists, and every caller checks
     * for that null.
     */
    private static JSONObject getHomeIndexConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16648, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        AppMethodBeat.i(140774);
        CtripMobileConfigManager.CtripMobileConfigModel busHomeIndexModel = CtripMobileConfigManager.getMobileConfigModelByCategory("BusHomeIndex");
        JSONObject busHomeIndexConfig = null;
        if (busHomeIndexModel != null) {
            busHomeIndexConfig = busHomeIndexModel.configJSON();
        }
        AppMethodBeat.o(140774);

        return busHomeIndexConfig;
    }

    /**
     * Reads its key directly, without a has() check: optInt gives 0 for a missing key, so a
     * missing model, a missing key or 0 all keep true, while any other number, e.g. 1 or 2, gives
     * false. Unlike isConfigFlagEnabled, this path does not log.
     */
    public static boolean isOrderCardGoShipListFlutterAllowed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16612, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140634);
        boolean result = true;
        JSONObject busHomeIndexConfig = getHomeIndexConfig();
        if (busHomeIndexConfig != null && busHomeIndexConfig != null && busHomeIndexConfig.optInt("ordeCardGoShipListFlutter") != 0) {
            result = false;
        }
        AppMethodBeat.o(140634);

        return result;
    }

    /**
     * Opposite default to the shared helper: false unless android_showHomeAD reads exactly 1, so a
     * missing key (read as 0) or a value of 2 both leave false.
     */
    public static boolean isHomeAdShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16610, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140627);
        boolean result = false;
        JSONObject busHomeIndexConfig = getHomeIndexConfig();
        if (busHomeIndexConfig != null && busHomeIndexConfig != null && busHomeIndexConfig.optInt("android_showHomeAD") == 1) {
            result = true;
        }
        AppMethodBeat.o(140627);

        return result;
    }

    /**
     * A flag counts as enabled unless the config holds it with the value 0.
     */
    private static boolean isConfigFlagEnabled(String flag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flag}, null, changeQuickRedirect, true, 16646, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140766);
        // Starting at true means a null model or an absent key leaves the flag on; the has() check
        // stops an absent key from being read as 0 and turning the flag off.
        boolean result = true;
        JSONObject busHomeIndexConfig = getHomeIndexConfig();
        // optInt returns 0 for a value it cannot read as a number, so a string such as "off" also
        // disables the flag; 1, "1" or 5 stay enabled, and 0.7 truncates to 0 and disables.
        if (busHomeIndexConfig != null && busHomeIndexConfig != null && busHomeIndexConfig.has(flag) && busHomeIndexConfig.optInt(flag) == 0) {
            result = false;
        }

        // Logs the resolved value, not the raw config, e.g. "key: openListFlutter, value: true";
        // anything is printed only when logConfig's switch is on.
        logConfig("key: " + flag + ", value: " + result);

        AppMethodBeat.o(140766);
        return result;
    }

    /**
     * A flag counts as on only if the config holds it with the value 1.
     */
    private static boolean isConfigFlagOn(String flag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flag}, null, changeQuickRedirect, true, 16647, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140770);
        // Starts false and flips only on an exact 1, so 2 or a missing key stays off, whereas
        // isConfigFlagEnabled counts 2 as on; this helper does not log.
        boolean result = false;
        JSONObject busHomeIndexConfig = getHomeIndexConfig();
        if (busHomeIndexConfig != null && busHomeIndexConfig != null && busHomeIndexConfig.has(flag) && busHomeIndexConfig.optInt(flag) == 1) {
            result = true;
        }
        AppMethodBeat.o(140770);
        return result;
    }

    /**
     * Writes at error level under the "BusConfigUtil" tag only when the ZTConfig switch
     * BUS_ENABLE_LOGTRACE_LOG is true, and that switch defaults to false. The parameter carries
     * the whole message, not just a key. When a patch replaces this void method, the proxy check
     * returns early and nothing is logged.
     */
    private static void logConfig(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 16649, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(140777);
        if (ZTConfig.getBoolean("BUS_ENABLE_LOGTRACE_LOG", false)) {
            Log.e("BusConfigUtil", key);
        }
        AppMethodBeat.o(140777);
    }

    /**
     * False unless android_showNativeActivity946 reads exactly 1; a missing model or key reads as
     * 0 and gives false.
     */
    public static boolean isNativeActivityShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16611, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140632);
        boolean result = false;
        JSONObject busHomeIndexConfig = getHomeIndexConfig();
        if (busHomeIndexConfig != null && busHomeIndexConfig != null && busHomeIndexConfig.optInt("android_showNativeActivity946") == 1) {
            result = true;
        }
        AppMethodBeat.o(140632);
        return result;
    }

    /**
     * True unless AndroidShowShipTab is present and reads as 0.
     */
    public static boolean isAndroidShipTabEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16613, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140638);
        boolean result = isConfigFlagEnabled("AndroidShowShipTab");
        AppMethodBeat.o(140638);
        return result;
    }

    /**
     * True unless openListFlutter is present and reads as 0.
     */
    public static boolean isListFlutterOpened() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16614, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140642);
        boolean result = isConfigFlagEnabled("openListFlutter");
        AppMethodBeat.o(140642);
        return result;
    }

    /**
     * Returns the helper's result without negation: true when the model or andrCloseOtherAPI992 is
     * missing, and false only when that key reads as 0.
     */
    public static boolean isOtherApiClosed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16628, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140697);
        boolean result = isConfigFlagEnabled("andrCloseOtherAPI992");
        AppMethodBeat.o(140697);
        return result;
    }

    /**
     * Same rule for andrClosePHPAPI992: true by default, and false only on a value read as 0.
     */
    public static boolean isPhpApiClosed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16627, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140695);
        boolean result = isConfigFlagEnabled("andrClosePHPAPI992");
        AppMethodBeat.o(140695);
        return result;
    }

    /**
     * Same rule for andrCloseUnusedAPI986: true unless the key is present and reads as 0.
     */
    public static boolean isUnusedApiClosed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16645, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140760);
        boolean result = isConfigFlagEnabled("andrCloseUnusedAPI986");
        AppMethodBeat.o(140760);
        return result;
    }

    /**
     * True unless dev989ApiManager is present and reads as 0.
     */
    public static boolean isDev989ApiManagerEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16624, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140681);
        boolean result = isConfigFlagEnabled("dev989ApiManager");
        AppMethodBeat.o(140681);
        return result;
    }

    /**
     * True unless dev989LocationMethodChange is present and reads as 0.
     */
    public static boolean isLocationMethodChangeEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16625, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140686);
        boolean result = isConfigFlagEnabled("dev989LocationMethodChange");
        AppMethodBeat.o(140686);
        return result;
    }

    /**
     * Negated, so this is true only when devCloseCrashOpt is present and reads as 0; a missing
     * model or key gives false.
     */
    public static boolean isCrashOptEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16643, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140752);
        boolean result = !isConfigFlagEnabled("devCloseCrashOpt");
        AppMethodBeat.o(140752);
        return result;
    }

    /**
     * Not negated: true when devDisableHomeActivity992 or the model is missing, and false only
     * when the key reads as 0.
     */
    public static boolean isHomeActivityDisabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16634, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140717);
        boolean result = isConfigFlagEnabled("devDisableHomeActivity992");
        AppMethodBeat.o(140717);
        return result;
    }

    /**
     * Negated: true only when devEnableAppListPage reads as 0; otherwise false, including when no
     * config exists.
     */
    public static boolean isAppListPageDisabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16642, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140747);
        boolean result = !isConfigFlagEnabled("devEnableAppListPage");
        AppMethodBeat.o(140747);
        return result;
    }

    /**
     * True unless enableBusCrnFixed986 is present and reads as 0.
     */
    public static boolean isBusCrnFixedEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16618, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140660);
        boolean result = isConfigFlagEnabled("enableBusCrnFixed986");
        AppMethodBeat.o(140660);
        return result;
    }

    /**
     * Uses a separate key, enableBusCrnFixed2986, with the same default-on rule as
     * isBusCrnFixedEnabled.
     */
    public static boolean isBusCrnFixed2Enabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16619, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140663);
        boolean result = isConfigFlagEnabled("enableBusCrnFixed2986");
        AppMethodBeat.o(140663);
        return result;
    }

    /**
     * Negated: true only when devDisableBusQueryFragment992 reads as 0, so with no config this
     * returns false.
     */
    public static boolean isBusQueryFragmentEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16639, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140734);
        boolean result = !isConfigFlagEnabled("devDisableBusQueryFragment992");
        AppMethodBeat.o(140734);
        return result;
    }

    /**
     * Negated: true only when devEnableBusSelect992 reads as 0; a value of 1 or a missing key
     * gives false.
     */
    public static boolean isBusSelectDisabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16635, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140720);
        boolean result = !isConfigFlagEnabled("devEnableBusSelect992");
        AppMethodBeat.o(140720);
        return result;
    }

    /**
     * True unless enableBusSetTextFuture986 is present and reads as 0.
     */
    public static boolean isSetTextFutureEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16617, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140655);
        boolean result = isConfigFlagEnabled("enableBusSetTextFuture986");
        AppMethodBeat.o(140655);
        return result;
    }

    /**
     * True unless devEnableNewExposeMethod986 is present and reads as 0.
     */
    public static boolean isNewExposeMethodEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16620, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140669);
        boolean result = isConfigFlagEnabled("devEnableNewExposeMethod986");
        AppMethodBeat.o(140669);
        return result;
    }

    /**
     * True unless devEnableNewRN993 is present and reads as 0.
     */
    public static boolean isNewRnEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16626, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140691);
        boolean result = isConfigFlagEnabled("devEnableNewRN993");
        AppMethodBeat.o(140691);
        return result;
    }

    /**
     * True unless devEnableShipPicker986 is present and reads as 0.
     */
    public static boolean isShipPickerEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16622, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140675);
        boolean result = isConfigFlagEnabled("devEnableShipPicker986");
        AppMethodBeat.o(140675);
        return result;
    }

    /**
     * Negated: true only when devEnableTryOtherTransportPage reads as 0; otherwise false.
     */
    public static boolean isTryOtherTransportPageDisabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16641, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140743);
        boolean result = !isConfigFlagEnabled("devEnableTryOtherTransportPage");
        AppMethodBeat.o(140743);
        return result;
    }

    /**
     * Negated: true only when devEnableUnionListPage reads as 0; a missing model or key gives
     * false.
     */
    public static boolean isUnionListPageDisabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16640, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140738);
        boolean result = !isConfigFlagEnabled("devEnableUnionListPage");
        AppMethodBeat.o(140738);
        return result;
    }

    /**
     * True unless devKYBHeaderZTRequest is present and reads as 0.
     */
    public static boolean isKybHeaderZtRequestEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16644, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140755);
        boolean result = isConfigFlagEnabled("devKYBHeaderZTRequest");
        AppMethodBeat.o(140755);
        return result;
    }

    /**
     * True unless devOptmizeCacheCity986 is present and reads as 0.
     */
    public static boolean isCacheCityOptimized() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16621, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140673);
        boolean result = isConfigFlagEnabled("devOptmizeCacheCity986");
        AppMethodBeat.o(140673);
        return result;
    }

    /**
     * True unless devShowBusCouponList992 is present and reads as 0.
     */
    public static boolean isBusCouponListShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16630, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140704);
        boolean result = isConfigFlagEnabled("devShowBusCouponList992");
        AppMethodBeat.o(140704);
        return result;
    }

    /**
     * True unless devShowBusHome2Code992 is present and reads as 0.
     */
    public static boolean isBusHome2CodeShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16632, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140710);
        boolean result = isConfigFlagEnabled("devShowBusHome2Code992");
        AppMethodBeat.o(140710);
        return result;
    }

    /**
     * True unless devShowBusMileageActivity992 is present and reads as 0.
     */
    public static boolean isBusMileageActivityShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16629, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140702);
        boolean result = isConfigFlagEnabled("devShowBusMileageActivity992");
        AppMethodBeat.o(140702);
        return result;
    }

    /**
     * True unless devShowChooseCity992 is present and reads as 0.
     */
    public static boolean isChooseCityShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16637, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140728);
        boolean result = isConfigFlagEnabled("devShowChooseCity992");
        AppMethodBeat.o(140728);
        return result;
    }

    /**
     * True unless devShowInvitation992 is present and reads as 0.
     */
    public static boolean isInvitationShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16631, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140707);
        boolean result = isConfigFlagEnabled("devShowInvitation992");
        AppMethodBeat.o(140707);
        return result;
    }

    /**
     * True unless devShowMapActivity992 is present and reads as 0; like the other helper-based
     * flags, it logs its resolved value.
     */
    public static boolean isMapActivityShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16633, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(140714);
        boolean result = isConfigFlagEnabled("devShowMapActivity992");
        AppMethodBeat.o(140714);
        return result;
    }
}
