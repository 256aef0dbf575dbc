/*
 * Rewrites CRN page URLs so that selected train, ship and 12306-member pages load from a different
 * bundle path. A single lazily built instance fills three page-name sets, first from built-in
 * lists and then from names read from ZTConfig. filter picks a handler by URL prefix. Each handler
 * parses the query into a map with getParams, checks CRNModuleName and initialPage, and on a match
 * edits the map. It then rebuilds the URL through absGetTrainReplacedUrlString, which swaps the
 * old path segment for the new one and serializes the map again. The sets are only read after
 * construction.
 */
package com.app.base.crn.config;

import android.text.TextUtils;

import com.app.base.config.ZTConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CRN包路径替换，HOOK TRAIN、SHIP及12306会员页面
 */
public class CRNPackageReplacer {
    /**
     * Passed to every PatchProxy.proxy call in this class; whenever the proxy result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These path names serve three roles: keys of the arrays in the remote config, new
     * CRNModuleName values written into rewritten train URLs, and the replacement path segment in
     * the rebuilt URL.
     */
    private static final String PATH_RN_TRAIN_AFTER_SALE = "rn_zt_train_after_sale";
    private static final String PATH_RN_TRAIN_INDEPENDENT = "rn_zt_train_independent";
    private static final String PATH_RN_TARO_SHIP = "rn_taro_ship";
    /**
     * Used both as the "/rn_12306_member" prefix test in filter and as the path segment that
     * getMemberReplacedUrlStr replaces.
     */
    private static final String PATH_RN_12306_MEMBER = "rn_12306_member";

    /**
     * Second argument of the ZTConfig lookups in the constructor, paired with the keys
     * "rnTrainRouterHock" and "ship_taro_crn_config" respectively.
     */
    private static final String TRAIN_PATH_CONFIG = "config";
    private static final String SHIP_PATH_CONFIG = "pagesProxy";

    /** 需要拦截的页面 标志位 */
    private Map<String, Integer> trainRNPageAfterSaleMap;
    /** 火车票独立包页面 */
    private Map<String, Integer> trainRNPageIndependentMap;

    /** 船票taro页面 */
    private Map<String, Integer> shipTaroRNPage;

    /**
     * Built-in page names read only by getDefaultMap; whatever the config adds is merged on top of
     * these, so a name listed here is always intercepted.
     */
    private static final List<String> DEFAULT_AFTER_SALE_PAGE;

    private static final List<String> DEFAULT_INDEPENDENT_PAGE;

    private static final List<String> DEFAULT_SHIP_TARO;

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance to another thread.
     */
    private static volatile CRNPackageReplacer sInstance;

    static {
        AppMethodBeat.i(209258);
        // A page name may appear in this list and in DEFAULT_INDEPENDENT_PAGE at once; filterTrain
        // then prefers the after-sale bundle because it checks this set first.
        DEFAULT_AFTER_SALE_PAGE = Arrays.asList(
                "TrainOrderDetailV2",
                "TrainOrderComplete",
                "TrainQueryList",
                "TrainXProductComplete",
                "TrainResignPage",
                "TrainRefundTicketPage",
                "AccountIssueHelp",
                "TrainListPage",
                "TrainXProductListView",
                "TrainOrderBankPayPage",
                "TrainDGOrderBankPayPage"
        );

        DEFAULT_INDEPENDENT_PAGE = Arrays.asList(
                "passwordReset",
                "passwordRetrieve",
                "passwordRetrieveV2",
                "passwordRetrieveMobileCode",
                "registerFor12306V2",
                "verifyMobile",
                "verifyMobileV2",
                "FacePassChangePassword",
                "SmsVerification",
                "modifyEmail",
                "modifyMobile",
                "account12306Management",
                "loginFor12306",
                "TrainLoginOrActive12306",
                "TrainMemberGiftView",
                "ReimbursementVoucher",
                "ReimbursementUploadPhotoView",
                "TrainFocusList",
                "TrainScheduleHomePage",
                "TrainScheduleListPage",
                "TrainScheduleQueryPage",
                "TrainTravelMidway",
                "WeChatPushDetailPage",
                "WeChatPushPage",
                "Train6FaceIndentification",
                "customService"
        );

        DEFAULT_SHIP_TARO = Arrays.asList(
                "ShipXView",
                "ShipOrderFillView",
                "ShipOrderDetailView"
        );
        AppMethodBeat.o(209258);
    }

    /**
     * Defaults are loaded before the config is read, so the config can only add page names and
     * never remove one. Every stored value is 1, which is the value filterTrain and filterShip
     * test for.
     */
    private CRNPackageReplacer() {
        AppMethodBeat.i(209246);
        trainRNPageAfterSaleMap = getDefaultMap(PATH_RN_TRAIN_AFTER_SALE);
        trainRNPageIndependentMap = getDefaultMap(PATH_RN_TRAIN_INDEPENDENT);
        shipTaroRNPage = getDefaultMap(PATH_RN_TARO_SHIP);

        JSONArray arrayTrainAfterSale = null;
        JSONArray arrayTrainIndependent = null;
        JSONArray arrayShipTaro = null;

        JSONObject trainRNRouterHookConfig = ZTConfig.getJSONObject("rnTrainRouterHock", TRAIN_PATH_CONFIG);
        if (trainRNRouterHookConfig != null) {
            // getJSONArray throws when a key is missing or does not hold an array. Both reads
            // share one try block, so if the after-sale key is absent the independent array stays
            // null as well, and both train sets keep only their defaults.
            try {
                arrayTrainAfterSale = trainRNRouterHookConfig.getJSONArray(PATH_RN_TRAIN_AFTER_SALE);
                arrayTrainIndependent = trainRNRouterHookConfig.getJSONArray(PATH_RN_TRAIN_INDEPENDENT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The ship array is read on its own, so a missing or broken train config does not affect
        // it; a null result is ignored by addToMap.
        arrayShipTaro = ZTConfig.getJSONArray("ship_taro_crn_config", SHIP_PATH_CONFIG);
        addToMap(arrayTrainAfterSale, trainRNPageAfterSaleMap);
        addToMap(arrayTrainIndependent, trainRNPageIndependentMap);
        addToMap(arrayShipTaro, shipTaroRNPage);
        AppMethodBeat.o(209246);
    }

    /**
     * Adds each non-empty element of the array as a key with value 1. A null or empty array leaves
     * the map unchanged, and a name that is already present is simply overwritten with the same 1.
     */
    private static void addToMap(JSONArray array, Map<String, Integer> map) {
        if (PatchProxy.proxy(new Object[]{array, map}, null, changeQuickRedirect, true, 1800, new Class[]{JSONArray.class, Map.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209257);
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String page = array.optString(i);
                if (!TextUtils.isEmpty(page)) {
                    map.put(page, 1);
                }
            }
        }
        AppMethodBeat.o(209257);
    }

    /**
     * Returns a new HashMap seeded with the default list for the given path, with every value set
     * to 1. For example, "rn_taro_ship" gives {ShipXView=1, ShipOrderFillView=1,
     * ShipOrderDetailView=1}. Any other path gives an empty map.
     */
    private static Map<String, Integer> getDefaultMap(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 1799, new Class[]{String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(209256);
        Map<String, Integer> initMap = new HashMap<>();
        if (PATH_RN_TRAIN_AFTER_SALE.equals(path)) {
            for (String module : DEFAULT_AFTER_SALE_PAGE) {
                initMap.put(module, 1);
            }
        } else if (PATH_RN_TRAIN_INDEPENDENT.equals(path)) {
            for (String module : DEFAULT_INDEPENDENT_PAGE) {
                initMap.put(module, 1);
            }
        } else if (PATH_RN_TARO_SHIP.equals(path)) {
            for (String module : DEFAULT_SHIP_TARO) {
                initMap.put(module, 1);
            }
        }
        AppMethodBeat.o(209256);
        return initMap;
    }

    /**
     * The constructor, including its ZTConfig reads, runs once on the first call only; later
     * changes to the config are not seen by the cached instance.
     */
    public static CRNPackageReplacer getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1789, new Class[0], CRNPackageReplacer.class);
        if (proxyResult.isSupported) {
            return (CRNPackageReplacer) proxyResult.result;
        }
        AppMethodBeat.i(209245);
        if (sInstance == null) {
            synchronized (CRNPackageReplacer.class) {
                try {
                    if (sInstance == null) {
                        sInstance = new CRNPackageReplacer();
                    }
                } catch (Throwable th) {
                    AppMethodBeat.o(209245);
                    throw th;
                }
            }
        }
        CRNPackageReplacer cRNPackageReplacer = sInstance;
        AppMethodBeat.o(209245);
        return cRNPackageReplacer;
    }

    /**
     * DES: 是否需要拦截，替换包路径
     */
    public String filter(String originUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUrl}, this, changeQuickRedirect, false, 1790, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209247);
        // originUrl must not be null, because startsWith would throw. Matching is on the raw
        // prefix, so "/rn_train/x?CRNModuleName=train&initialPage=TrainQueryList" goes to
        // filterTrain. A rewritten URL such as "/rn_zt_train_after_sale/..." or
        // "/rn_taro_ship/..." matches none of these prefixes and comes back unchanged.
        if (originUrl.startsWith("/rn_train")) {
            String filterTrain = filterTrain(originUrl);
            AppMethodBeat.o(209247);
            return filterTrain;
        } else if (originUrl.startsWith("/rn_ship")) {
            String filterShip = filterShip(originUrl);
            AppMethodBeat.o(209247);
            return filterShip;
        } else if (originUrl.startsWith("/" + PATH_RN_12306_MEMBER)) {
            String filter12306 = filter12306(originUrl);
            AppMethodBeat.o(209247);
            return filter12306;
        } else {
            AppMethodBeat.o(209247);
            return originUrl;
        }
    }

    /**
     * Rewrites only when CRNModuleName is "member12306" and initialPage is missing, empty or
     * "home". For example, "/rn_12306_member/x?CRNModuleName=member12306" becomes
     * "/rn_taro_train/x?" followed by CRNModuleName=TalnotraCRNTaro_train and
     * initialPage=MemberHome, in map order.
     */
    public String filter12306(String origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 1791, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209248);
        Map<String, String> map = getParams(origin);
        String module = map.get("CRNModuleName");

        String initialPage = map.get("initialPage");
        boolean emptyOrHome = TextUtils.isEmpty(initialPage) || "home".equals(initialPage);

        if ("member12306".equals(module) && emptyOrHome) {
            map.put("CRNModuleName", "TalnotraCRNTaro_train");
            map.put("initialPage", "MemberHome");
            origin = getMemberReplacedUrlStr(origin, "rn_taro_train", map);
        }
        AppMethodBeat.o(209248);
        return origin;
    }

    /**
     * Rewrites only when CRNModuleName is "Ship" and initialPage is in shipTaroRNPage. The path
     * segment "rn_ship" becomes "rn_taro_ship", while the module name is set to
     * "TalnotraCRNTaro_ship" rather than the path name.
     */
    public String filterShip(String origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 1793, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209250);
        Map<String, String> map = getParams(origin);
        String module = map.get("CRNModuleName");
        if (!"Ship".equals(module)) {
            AppMethodBeat.o(209250);
            return origin;
        } else {
            String initialPage = map.get("initialPage");
            // A missing initialPage looks up null, which HashMap returns as null, so the URL is
            // left as it was.
            Integer installFlag = shipTaroRNPage.get(initialPage);
            if (Integer.valueOf(1).equals(installFlag)) {
                map.put("CRNModuleName", "TalnotraCRNTaro_ship");
                origin = getShipReplacedUrlStr(origin, "rn_taro_ship", map);
            }
            AppMethodBeat.o(209250);
            return origin;
        }
    }

    /**
     * Rewrites only when CRNModuleName is "train". The after-sale set is checked before the
     * independent set, and the chosen path name is written both as the new CRNModuleName and as
     * the new path segment. For example, initialPage=TrainQueryList selects
     * "rn_zt_train_after_sale".
     */
    public String filterTrain(String originUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUrl}, this, changeQuickRedirect, false, 1792, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209249);
        Map<String, String> map = getParams(originUrl);
        String module = map.get("CRNModuleName");
        if (!"train".equals(module)) {
            AppMethodBeat.o(209249);
            return originUrl;
        } else {
            String initialPage = map.get("initialPage");
            Integer afterSaleFlag = trainRNPageAfterSaleMap.get(initialPage);
            Integer independentFlag = trainRNPageIndependentMap.get(initialPage);
            if (Integer.valueOf(1).equals(afterSaleFlag)) {
                map.put("CRNModuleName", PATH_RN_TRAIN_AFTER_SALE);
                originUrl = getTrainReplacedUrlStr(originUrl, PATH_RN_TRAIN_AFTER_SALE, map);
            } else if (Integer.valueOf(1).equals(independentFlag)) {
                map.put("CRNModuleName", PATH_RN_TRAIN_INDEPENDENT);
                originUrl = getTrainReplacedUrlStr(originUrl, PATH_RN_TRAIN_INDEPENDENT, map);
            }
            AppMethodBeat.o(209249);
            return originUrl;
        }
    }

    /**
     * Splits on "?" and requires exactly two parts; no query, a bare trailing "?" (split drops the
     * empty tail) or a second "?" all give an empty map. Pairs that do not split into exactly two
     * pieces on "=", such as "flag", "a=" or "a=b=c", are dropped. Values are not URL-decoded, and
     * a repeated key keeps its last value.
     */
    private Map<String, String> getParams(String originUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUrl}, this, changeQuickRedirect, false, 1798, new Class[]{String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(209255);
        Map<String, String> map = new HashMap();
        String[] split = originUrl.split("\\?");
        if (split.length != 2) {
            AppMethodBeat.o(209255);
            return map;
        } else {
            for (String word : split[1].split("&")) {
                String[] array2 = word.split("=");
                if (array2.length == 2) {
                    map.put(array2[0], array2[1]);
                }
            }
            AppMethodBeat.o(209255);
            return map;
        }
    }

    /**
     * Rebuilds a 12306-member URL, swapping its "rn_12306_member" path segment for newModuleName.
     */
    private String getMemberReplacedUrlStr(String originUrl, String newModuleName, Map<String, String> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUrl, newModuleName, map}, this, changeQuickRedirect, false, 1796, new Class[]{String.class, String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209253);
        String replacedUrlStr = absGetTrainReplacedUrlString(PATH_RN_12306_MEMBER, originUrl, newModuleName, map);
        AppMethodBeat.o(209253);
        return replacedUrlStr;
    }

    /**
     * Serializes the map in HashMap iteration order, so the parameter order may differ from the
     * input, and any pairs that getParams dropped are gone. String.replace swaps every occurrence
     * of originPathName in the base path, not only the first. Callers reach this only with a
     * non-empty map, which means the URL had a query.
     */
    private String absGetTrainReplacedUrlString(String originPathName, String originUrl, String newModuleName, Map<String, String> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originPathName, originUrl, newModuleName, map}, this, changeQuickRedirect, false, 1797, new Class[]{String.class, String.class, String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209254);
        StringBuilder params = new StringBuilder();

        // Stays false until the first entry is written, so "&" goes only between pairs and never
        // before the first one.
        boolean first = false;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (first) {
                params.append("&");
            }
            params.append(key);
            params.append("=");
            params.append(value);

            first = true;
        }

        String basePath = originUrl.split("\\?")[0];
        originUrl = basePath.replace(originPathName, newModuleName) + "?" + params;
        AppMethodBeat.o(209254);
        return originUrl;
    }

    /**
     * Rebuilds a train URL, swapping its "rn_train" path segment for newModuleName.
     */
    private String getTrainReplacedUrlStr(String originUrl, String newModuleName, Map<String, String> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUrl, newModuleName, map}, this, changeQuickRedirect, false, 1795, new Class[]{String.class, String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209252);
        String replacedUrlStr = absGetTrainReplacedUrlString("rn_train", originUrl, newModuleName, map);
        AppMethodBeat.o(209252);
        return replacedUrlStr;
    }

    /**
     * Rebuilds a ship URL, swapping its "rn_ship" path segment for newModuleName.
     */
    private String getShipReplacedUrlStr(String originUrl, String newModuleName, Map<String, String> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUrl, newModuleName, map}, this, changeQuickRedirect, false, 1794, new Class[]{String.class, String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(209251);
        String replacedUrlStr = absGetTrainReplacedUrlString("rn_ship", originUrl, newModuleName, map);
        AppMethodBeat.o(209251);
        return replacedUrlStr;
    }

}
