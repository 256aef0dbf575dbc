package com.app.hotel.helper;

import android.content.Context;

import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.JsonTools;
import com.app.hotel.config.HotelConfig;

import ctrip.android.bus.BusObject;
import ctrip.android.flutter.TripFlutter;

/**
 * Bus module registered under the name "hotel". Names are compared without case; unknown names
 * return null.
 */
public class HotelBusObject extends BusObject {
    private static final String BIZNAME_GET_MONITOR_LIST_FRAGMENT = "getHotelMonitorListFragment";
    private static final String BIZNAME_GET_HOTEL_CITY_MODEL = "getHotelCityModel";
    private static final String BIZNAME_HYBRID_BUSINESS_JOB = "hybridBusinessJob";
    private static final String BIZNAME_UPDATE_HOTEL_CITY = "updateHotelCity";

    public HotelBusObject() {
        super("hotel");
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        String biz = bizName.substring(bizName.indexOf('/') + 1);
        if (BIZNAME_GET_MONITOR_LIST_FRAGMENT.equalsIgnoreCase(biz)) {
            // The price monitor list, the flutter page that "/hotel/monitorList" is mapped to.
            return TripFlutter.INSTANCE.embedFlutter("/trip_flutter?flutterName=flutter_monitor_list_page", null);
        } else if (BIZNAME_GET_HOTEL_CITY_MODEL.equalsIgnoreCase(biz)) {
            // The city last chosen on the hotel home card, or null when none was saved.
            return JsonTools.getBean(ZTSharePrefs.getInstance().getString(HotelConfig.SEARCH_CITY_KEY), HotelCityModel.class);
        } else if (BIZNAME_HYBRID_BUSINESS_JOB.equalsIgnoreCase(biz)) {
            // The hotel module has no hybrid business job of its own.
            return null;
        }
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... args) {
        String biz = bizName.substring(bizName.indexOf('/') + 1);
        if (BIZNAME_UPDATE_HOTEL_CITY.equalsIgnoreCase(biz)) {
            // Hotel cities are not kept in a local database: the home card asks the server for
            // them when it shows, so there is nothing to update here.
            return;
        }
        super.doAsyncDataJob(context, bizName, listener, args);
    }
}
