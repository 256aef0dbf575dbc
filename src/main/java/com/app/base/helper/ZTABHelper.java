/*
 * Resolves experiment codes to version letters and turns them into booleans, strings or
 * ABConfigType code/value pairs for feature checks. Many lookups pass through getAbValue, which
 * picks one of two codes by AppUtil.isZXApp(), and then reach getABTestVersion. That method tries
 * a comma-separated override held in the "abt_test" preference, then CtripABTestingManager through
 * getABVersion, and finally the caller's default. Several methods do no lookup at all and return
 * fixed values or read ZTConfig. Each method that calls PatchProxy.proxy returns a patch's result
 * when one is supported, and otherwise brackets its body with AppMethodBeat.i/o calls that carry
 * the same id.
 */
package com.app.base.helper;

import com.app.base.config.ZTConfig;
import com.app.base.utils.AppUtil;
import com.app.base.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.abtest.CtripABTestingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZTABHelper {
    /**
     * Robust patch hook passed to every PatchProxy.proxy call in this class; when the returned
     * result reports isSupported, that result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String sHomeTabVersion;

    /**
     * Depends only on AppUtil.isZX(), with no experiment lookup; isZX is a separate check from the
     * isZXApp used by most methods here.
     */
    public static boolean isPersonalizedHome() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5578, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Every return path after this call must reach AppMethodBeat.o with the same id, which is
        // why each early return repeats the o call.
        AppMethodBeat.i(199584);
        if (AppUtil.isZX()) {
            AppMethodBeat.o(199584);
            return true;
        }
        AppMethodBeat.o(199584);
        return false;
    }

    /**
     * Private source for isT6Transfer: picks the code by AppUtil.isZXApp() and pairs it with the
     * resolved version, default "A". It never returns null, so callers may read its value
     * directly.
     */
    private static ABConfigType getZLMergeTransferVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5571, new Class[0], ABConfigType.class);
        if (proxy.isSupported) {
            return (ABConfigType) proxy.result;
        }
        AppMethodBeat.i(199544);
        if (AppUtil.isZXApp()) {
            String abTestVersion = getABTestVersion("180815_zxtra_zlzz", "A");
            ABConfigType aBConfigType = new ABConfigType("180815_zxtra_zlzz", abTestVersion);
            AppMethodBeat.o(199544);
            return aBConfigType;
        }
        String abTestVersion2 = getABTestVersion("180815_tytra_zlzz", "A");
        ABConfigType aBConfigType2 = new ABConfigType("180815_tytra_zlzz", abTestVersion2);
        AppMethodBeat.o(199544);
        return aBConfigType2;
    }

    /**
     * Returns the fixed version "C" without consulting overrides or the testing manager; only the
     * experiment code still varies with AppUtil.isZXApp().
     */
    public static ABConfigType getRepairTicketVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5569, new Class[0], ABConfigType.class);
        if (proxy.isSupported) {
            return (ABConfigType) proxy.result;
        }
        AppMethodBeat.i(199537);
        ABConfigType aBConfigType = new ABConfigType(AppUtil.isZXApp() ? "180917_zxtra_zxbp" : "180917_tytra_tybp", "C");
        AppMethodBeat.o(199537);
        return aBConfigType;
    }

    /**
     * Same two-code pattern as getZLMergeTransferVersion, with default "C" when neither the
     * override nor the manager has a value.
     */
    public static ABConfigType getGrabSpeedShareVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5570, new Class[0], ABConfigType.class);
        if (proxy.isSupported) {
            return (ABConfigType) proxy.result;
        }
        AppMethodBeat.i(199541);
        if (AppUtil.isZXApp()) {
            String abTestVersion = getABTestVersion("180815_zxtra_share", "C");
            ABConfigType aBConfigType = new ABConfigType("180815_zxtra_share", abTestVersion);
            AppMethodBeat.o(199541);
            return aBConfigType;
        }
        String abTestVersion2 = getABTestVersion("180815_tytra_share", "C");
        ABConfigType aBConfigType2 = new ABConfigType("180815_tytra_share", abTestVersion2);
        AppMethodBeat.o(199541);
        return aBConfigType2;
    }

    /**
     * Both branches build the pair from the code actually looked up, so the returned code always
     * matches the value it carries.
     */
    public static ABConfigType getHoubuShowVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5575, new Class[0], ABConfigType.class);
        if (proxy.isSupported) {
            return (ABConfigType) proxy.result;
        }
        AppMethodBeat.i(199563);
        if (AppUtil.isZXApp()) {
            String abTestVersion = getABTestVersion("190529_zxtra_hbsy", "A");
            ABConfigType aBConfigType = new ABConfigType("190529_zxtra_hbsy", abTestVersion);
            AppMethodBeat.o(199563);
            return aBConfigType;
        }
        String abTestVersion2 = getABTestVersion("190529_tytra_hbsy", "A");
        ABConfigType aBConfigType2 = new ABConfigType("190529_tytra_hbsy", abTestVersion2);
        AppMethodBeat.o(199563);
        return aBConfigType2;
    }

    /**
     * Only isZXApp() apps get a pair; other apps get null, so callers must check for null before
     * reading it.
     */
    public static ABConfigType getOrderPayTypeVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5574, new Class[0], ABConfigType.class);
        if (proxy.isSupported) {
            return (ABConfigType) proxy.result;
        }
        AppMethodBeat.i(199557);
        if (AppUtil.isZXApp()) {
            String abTestVersion = getABTestVersion("190107_zxtra_zhifu", "A");
            ABConfigType aBConfigType = new ABConfigType("190107_zxtra_zhifu", abTestVersion);
            AppMethodBeat.o(199557);
            return aBConfigType;
        }
        AppMethodBeat.o(199557);
        return null;
    }

    /**
     * Default "G"; as elsewhere, a found value comes back upper-cased while "G" is returned
     * exactly as given.
     */
    public static ABConfigType getTiedSaleVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5573, new Class[0], ABConfigType.class);
        if (proxy.isSupported) {
            return (ABConfigType) proxy.result;
        }
        AppMethodBeat.i(199552);
        if (AppUtil.isZXApp()) {
            String abTestVersion = getABTestVersion("181219_zxtra_gptcn", "G");
            ABConfigType aBConfigType = new ABConfigType("181219_zxtra_gptcn", abTestVersion);
            AppMethodBeat.o(199552);
            return aBConfigType;
        }
        String abTestVersion2 = getABTestVersion("181219_tytra_gptcn", "G");
        ABConfigType aBConfigType2 = new ABConfigType("181219_tytra_gptcn", abTestVersion2);
        AppMethodBeat.o(199552);
        return aBConfigType2;
    }

    public static boolean isT6Transfer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5572, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199548);
        // Found values are already upper-cased, so equalsIgnoreCase only matters for the default;
        // with default "A" this is false unless an override or the manager yields "B".
        boolean equalsIgnoreCase = "B".equalsIgnoreCase(getZLMergeTransferVersion().getAbValue());
        AppMethodBeat.o(199548);
        return equalsIgnoreCase;
    }

    public static String getLaunchOriAdVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5582, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199599);
        // toUpperCase also normalizes the caller's default, which getABTestVersion returns
        // unchanged; a default of "a" would come back as "A".
        String upperCase = getAbValue("200514_TRN_yxkp", "200514_TRN_tycl", "A").toUpperCase();
        AppMethodBeat.o(199599);
        return upperCase;
    }

    public static boolean isGlobalFlightAPINew() {
        return true;
    }

    /**
     * Same shape as getLaunchOriAdVersion with its own pair of codes; the result is always
     * upper-case.
     */
    public static String getLaunchDSPAdVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5581, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199595);
        String upperCase = getAbValue("200514_TRN_wuyx", "200514_TRN_tywu", "A").toUpperCase();
        AppMethodBeat.o(199595);
        return upperCase;
    }

    public static String getSearchPageVersion() {
        return "B";
    }

    /**
     * getSearchPageVersion is fixed at "B", so this returns true unless a patch supplies another
     * result.
     */
    public static boolean isSearchPageB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5589, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199613);
        boolean equals = "B".equals(getSearchPageVersion());
        AppMethodBeat.o(199613);
        return equals;
    }

    public static String getHomeTabVersion() {
        return "B";
    }

    /**
     * getHomeTabVersion is fixed at "B", so this is true unless a patch supplies another result.
     */
    public static boolean isTabB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5579, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199587);
        boolean equals = "B".equals(getHomeTabVersion());
        AppMethodBeat.o(199587);
        return equals;
    }

    /**
     * Builds a one-element list without any experiment lookup: the code follows AppUtil.isZX() and
     * the value is "B" or "A" as ZTConfig.isMembershipVersionB() says.
     */
    public static List<ABConfigType> getVipAbConfig() {
        String expCode;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5585, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(199605);
        ArrayList arrayList = new ArrayList();
        if (AppUtil.isZX()) {
            expCode = "180417_zxtra_hydg";
        } else {
            expCode = "180403_zxhtl_jdhy";
        }
        if (ZTConfig.isMembershipVersionB()) {
            arrayList.add(new ABConfigType(expCode, "B"));
        } else {
            arrayList.add(new ABConfigType(expCode, "A"));
        }
        AppMethodBeat.o(199605);
        return arrayList;
    }

    public static boolean homeOrderNotice() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5584, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199604);
        // Different codes per app; true when the resolved version is "B", and false for the
        // default "A".
        boolean equalsIgnoreCase = "B".equalsIgnoreCase(getAbValue("210812_TRN_zxDzf", "210812_TRN_tyDzf", "A"));
        AppMethodBeat.o(199604);
        return equalsIgnoreCase;
    }

    public static boolean orderWithoutTravelB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5587, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199608);
        // The other-app code is empty, so outside isZXApp() apps the lookup runs with an empty
        // code; the default "A" never matches "B".
        boolean equals = "B".equals(getAbValue("230606_TRN_order", "", "A"));
        AppMethodBeat.o(199608);
        return equals;
    }

    public static boolean isHorizontalSelectStationMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5583, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199601);
        // The two apps use different codes here; true only when the resolved version is "B".
        boolean equalsIgnoreCase = "B".equalsIgnoreCase(getAbValue("200618_TRN_smrsr", "200619_TRN_smasr", "A"));
        AppMethodBeat.o(199601);
        return equalsIgnoreCase;
    }

    public static String getSmartTripSearchResultPageVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5580, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199592);
        String upperCase = getAbValue("201111_TRN_smlis", "201111_TRN_smli", "A").toUpperCase();
        AppMethodBeat.o(199592);
        return upperCase;
    }

    public static boolean isZxLightStyleB() {
        boolean isStyleB = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5591, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199620);
        // && short-circuits, so the experiment is looked up only when AppUtil.isZXLight() holds;
        // otherwise isStyleB stays false.
        if (AppUtil.isZXLight() && "B".equals(getAbValue("231101_TRN_trip1", "", "A"))) {
            isStyleB = true;
        }
        AppMethodBeat.o(199620);
        return isStyleB;
    }

    public static String getSearchResultPageVersion() {
        return "B";
    }

    /**
     * getSearchResultPageVersion is fixed at "B", so this is true unless a patch supplies another
     * result.
     */
    public static boolean isSearchResultB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5590, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199616);
        boolean equals = "B".equals(getSearchResultPageVersion());
        AppMethodBeat.o(199616);
        return equals;
    }

    public static boolean hideHoubuBeforeCreateOrder() {
        return false;
    }

    public static boolean isNeedChangeHotelTab() {
        return false;
    }

    public static boolean hotelMapVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5577, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199577);
        // True only when the code for the current app resolves to "B"; "A" is the default when
        // nothing holds a value.
        boolean equalsIgnoreCase = "B".equalsIgnoreCase(getAbValue("201123_TRN_smtht", "201123_TRN_smtty", "A"));
        AppMethodBeat.o(199577);
        return equalsIgnoreCase;
    }

    public static boolean isPreciseSearch() {
        return true;
    }

    /** The home modules built here sit in the new home page (AzureHomeQueryFragment). */
    public static boolean isNewHomeV3() {
        return true;
    }

    public static boolean isHomeSmartSearch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5586, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199607);
        // Both apps share one code, so the AppUtil.isZXApp() choice inside getAbValue makes no
        // difference here.
        boolean equals = "B".equals(getAbValue("220125_TRN_hzhZX", "220125_TRN_hzhZX", "A"));
        AppMethodBeat.o(199607);
        return equals;
    }

    public static boolean isMarketVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5576, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199574);
        // Same single shared code for both apps, compared case-insensitively against "B".
        boolean equalsIgnoreCase = "B".equalsIgnoreCase(getAbValue("231102_TRN_syqd", "231102_TRN_syqd", "A"));
        AppMethodBeat.o(199574);
        return equalsIgnoreCase;
    }

    public static String newUserDialogVersion() {
        return "D";
    }

    public static String getTransferVersion() {
        return "B";
    }

    public static String getOrderC() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5592, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199621);
        // Returns the resolved version itself, upper-cased when found or "A" when not; apps other
        // than isZXApp() look up the empty code.
        String abValue = getAbValue("231101_TRN_order", "", "A");
        AppMethodBeat.o(199621);
        return abValue;
    }

    public static boolean isSearchDestinCardVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5588, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(199611);
        boolean equals = "B".equals(getAbValue("231012_TRN_10des", "", "A"));
        AppMethodBeat.o(199611);
        return equals;
    }

    /**
     * Chooses expCode for isZXApp() apps and otherAppExpCode for the rest, then resolves it; for
     * example, getAbValue("c1", "c2", "A") in another app resolves "c2" and returns "A" if nothing
     * holds a value for it.
     */
    public static String getAbValue(String expCode, String otherAppExpCode, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{expCode, otherAppExpCode, defaultValue}, null, changeQuickRedirect, true, 5566, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199522);
        if (!AppUtil.isZXApp()) {
            expCode = otherAppExpCode;
        }
        String aBTestVersion = getABTestVersion(expCode, defaultValue);
        AppMethodBeat.o(199522);
        return aBTestVersion;
    }

    /**
     * Resolves an experiment code to its version in three stages: a local override in the
     * "abt_test" preference, then the AB testing manager, then the caller's default. Found values
     * are upper-cased, but defaultValue is returned exactly as given.
     */
    public static String getABTestVersion(String expCode, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{expCode, defaultValue}, null, changeQuickRedirect, true, 5568, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199530);
        try {
            // The override is a flat comma-separated list of code,version pairs: "X,b,Y,c" gives
            // {X=B, Y=C}, so getABTestVersion("Y", "A") returns "C" without asking the manager.
            String string = ZTSharePrefs.getInstance().getString("abt_test");
            if (StringUtil.strIsNotEmpty(string)) {
                String[] split = string.split(",");
                // Fewer than two items means there is no complete pair, so the override is skipped
                // and the manager is asked.
                if (split.length >= 2) {
                    HashMap hashMap = new HashMap();
                    // Steps two items at a time, and a repeated code keeps its last version. With
                    // an odd item count, split[i + 1] reads past the end; the throw is caught
                    // below and the whole override is skipped, including pairs read before it.
                    for (int i = 0; i < split.length; i += 2) {
                        hashMap.put(split[i], split[i + 1].toUpperCase());
                    }
                    // A code absent from the overrides maps to "", which falls through to the
                    // manager.
                    String valueOf = hashMap.get(expCode) != null ? String.valueOf(hashMap.get(expCode)) : "";
                    if (StringUtil.strIsNotEmpty(valueOf)) {
                        AppMethodBeat.o(199530);
                        return valueOf;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or parsing the override is only logged; the lookup
            // continues with the manager.
            e.printStackTrace();
        }
        // Manager values are upper-cased like override values, so callers comparing against "B"
        // see a single case.
        String aBVersion = getABVersion(expCode);
        if (StringUtil.strIsNotEmpty(aBVersion)) {
            String upperCase = aBVersion.toUpperCase();
            AppMethodBeat.o(199530);
            return upperCase;
        }
        AppMethodBeat.o(199530);
        // Reached when neither source has a non-empty value; the default is not upper-cased.
        return defaultValue;
    }

    public static boolean isNewTrainListBottomSorter() {
        return true;
    }

    public static boolean isFlightGlobalListPriceVs() {
        return false;
    }

    public static boolean isNewTransferFilter() {
        return true;
    }

    public static boolean isNewDateTitleInTrainList() {
        return true;
    }

    public static boolean isNewTransferDIY() {
        return true;
    }

    /** The rob flow's version: "B" opens a monitor at once, others offer the rob choices; "A" without a result. */
    public static String getXVersion() {
        return getABTestVersion("XVersion", "A");
    }

    /**
     * Uses "" as the default, so an empty result means neither the override nor the manager had a
     * version for expCode.
     */
    public static String getABTestVersion(String expCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{expCode}, null, changeQuickRedirect, true, 5567, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199525);
        String aBTestVersion = getABTestVersion(expCode, "");
        AppMethodBeat.o(199525);
        return aBTestVersion;
    }

    /**
     * Asks CtripABTestingManager for expCode's result, passing a fresh empty map. A missing
     * result, or one whose state is false, yields "", which getABTestVersion treats as no value.
     */
    private static String getABVersion(String expCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{expCode}, null, changeQuickRedirect, true, 5565, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(199520);
        HashMap<String, Object> hashMap = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel aBTestResultModelByExpCode = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(expCode, hashMap);
        if (aBTestResultModelByExpCode == null || !aBTestResultModelByExpCode.state) {
            AppMethodBeat.o(199520);
            return "";
        }
        // expVersion is returned as is; upper-casing and the empty check happen in
        // getABTestVersion.
        String expVersion = aBTestResultModelByExpCode.expVersion;
        AppMethodBeat.o(199520);
        return expVersion;
    }

    /** The version of the credit (password-free) pay check before paying a train order; "B" checks it first. */
    public static String getGdqVersion() {
        // The code prefix follows AppUtil.isZXApp(); a found value comes back upper-cased, and the
        // default "A" is returned as given.
        return getABTestVersion(AppUtil.isZXApp() ? "zxtra_gdq" : "tytra_gdq", "A");
    }

    /** The version of the password-free pay offer on an order with insurance or products added. */
    public static String getPackageCertificationVersion() {
        return getABTestVersion(AppUtil.isZXApp() ? "zxtra_package_certification" : "tytra_package_certification", "A");
    }

    /** The version of the password-free pay offer on an order without them. */
    public static String getNoPackageCertificationVersion() {
        // Reads a code separate from getPackageCertificationVersion's, so the two offers can
        // resolve to different versions for the same user.
        return getABTestVersion(AppUtil.isZXApp() ? "zxtra_nopackage_certification" : "tytra_nopackage_certification", "A");
    }
}
