/*
 * Concrete preloader for the flight list page: its built-in routes are thirty sequences built from
 * the eight step-key constants, and its config override is read from the
 * "flight_list_preload_path" entry. The static initializer joins each sequence with "-" through
 * joinKeys. BaseStationPreloader later splits them back on "-", which works because none of the
 * keys contains that character. A single shared instance is created lazily by getInstance.
 */
package com.app.flight.common.helper.preload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FlightStationPreloader extends BaseStationPreloader {
    public static final String CHANGE_TAKE_BABY_SELECT = "pre_change_take_baby_select";
    public static final String CHANGE_TAKE_CHILD_SELECT = "pre_change_take_child_select";
    public static final String EXCHANGE_STATION = "pre_exchange_station";
    public static final String PAGE_FIRST_SHOW = "pre_page_first_show";
    public static final String SELECT_ROUND_DATE = "pre_select_round_date";
    public static final String SELECT_SINGLE_DATE = "pre_select_single_date";
    public static final String SELECT_STATION = "pre_select_station";
    public static final String SYNC_TRAIN_HISTORY = "pre_sync_train_history";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FlightStationPreloader instance;
    /**
     * Package-private and returned as it is by getPreloadKeys, so any write to it changes the
     * default routes used if the base class has not yet filled its cache.
     */
    static String[] preloadRoutes;

    static {
        AppMethodBeat.i(43780);
        // Example: joinKeys(SELECT_STATION, SELECT_SINGLE_DATE) yields
        // "pre_select_station-pre_select_single_date", which parseRoute turns into
        // {0:"pre_select_station", 1:"pre_select_single_date"}; the first entry passes a literal
        // equal to SELECT_STATION.
        preloadRoutes = new String[]{joinKeys("pre_select_station"), joinKeys(SELECT_STATION, SELECT_SINGLE_DATE), joinKeys(SELECT_STATION, SELECT_ROUND_DATE), joinKeys(SELECT_STATION, SELECT_STATION), joinKeys(SELECT_STATION, SELECT_STATION, SELECT_STATION), joinKeys(SELECT_STATION, SELECT_STATION, SELECT_STATION, SELECT_STATION), joinKeys(SELECT_STATION, SELECT_STATION, SELECT_SINGLE_DATE), joinKeys(SELECT_STATION, SELECT_SINGLE_DATE, SELECT_SINGLE_DATE), joinKeys(SELECT_STATION, SELECT_SINGLE_DATE, SELECT_ROUND_DATE), joinKeys(SELECT_STATION, EXCHANGE_STATION), joinKeys(SELECT_STATION, EXCHANGE_STATION, SELECT_SINGLE_DATE), joinKeys(SELECT_STATION, SELECT_STATION, EXCHANGE_STATION), joinKeys(SELECT_STATION, SELECT_STATION, EXCHANGE_STATION, SELECT_SINGLE_DATE), joinKeys(SELECT_SINGLE_DATE), joinKeys(SELECT_SINGLE_DATE, SELECT_ROUND_DATE), joinKeys(SELECT_SINGLE_DATE, SELECT_SINGLE_DATE), joinKeys(SELECT_SINGLE_DATE, SELECT_STATION), joinKeys(EXCHANGE_STATION), joinKeys(EXCHANGE_STATION, SELECT_STATION), joinKeys(EXCHANGE_STATION, SELECT_SINGLE_DATE), joinKeys(EXCHANGE_STATION, SELECT_SINGLE_DATE, SELECT_SINGLE_DATE), joinKeys(EXCHANGE_STATION, EXCHANGE_STATION), joinKeys(EXCHANGE_STATION, SELECT_STATION, SELECT_SINGLE_DATE), joinKeys(EXCHANGE_STATION, EXCHANGE_STATION, SELECT_STATION), joinKeys(EXCHANGE_STATION, SELECT_STATION, SELECT_STATION), joinKeys(SELECT_ROUND_DATE), joinKeys(CHANGE_TAKE_CHILD_SELECT), joinKeys(CHANGE_TAKE_BABY_SELECT), joinKeys(SYNC_TRAIN_HISTORY), joinKeys(PAGE_FIRST_SHOW)};
        AppMethodBeat.o(43780);
    }

    public static FlightStationPreloader getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25803, new Class[0], FlightStationPreloader.class);
        if (proxy.isSupported) {
            return (FlightStationPreloader) proxy.result;
        }
        AppMethodBeat.i(43656);
        // Created on the first call and reused afterwards; the constructor is the implicit public
        // one, so other instances can still be made with new.
        if (instance == null) {
            instance = new FlightStationPreloader();
        }
        FlightStationPreloader flightStationPreloader = instance;
        AppMethodBeat.o(43656);
        return flightStationPreloader;
    }

    private static String joinKeys(String... strArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strArr}, null, changeQuickRedirect, true, 25804, new Class[]{String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(43671);
        StringBuilder sb = new StringBuilder();
        // The separator goes only between parts: ("a","b","c") gives "a-b-c", a single key comes
        // back unchanged, and no arguments give an empty string.
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            sb.append(strArr[i]);
            if (i != length - 1) {
                sb.append("-");
            }
        }
        String joined = sb.toString();
        AppMethodBeat.o(43671);
        return joined;
    }

    @Override // com.app.flight.common.helper.preload.BaseStationPreloader
    public String getPreloadPath() {
        // Looked up under the "flight_config" group by BaseStationPreloader.getRoutes.
        return "flight_list_preload_path";
    }

    @Override // com.app.flight.common.helper.preload.BaseStationPreloader
    public String[] getPreloadKeys() {
        return preloadRoutes;
    }
}
