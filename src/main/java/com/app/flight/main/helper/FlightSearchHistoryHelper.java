package com.app.flight.main.helper;

import android.text.TextUtils;

import com.app.base.db.TrainDBUtil;
import com.app.base.model.FlightAirportModel;
import com.app.base.model.flight.FlightSearchHistoryModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FlightSearchHistoryHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when the local database maps this city name to a non-empty city code.
     */
    private static boolean hasCityCode(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 28996, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(38053);
        boolean z = !TextUtils.isEmpty(TrainDBUtil.getInstance().getFlightCityCode(str));
        AppMethodBeat.o(38053);
        return z;
    }

    public static void saveSearchHistory(FlightAirportModel flightAirportModel, FlightAirportModel flightAirportModel2, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{flightAirportModel, flightAirportModel2, str, str2}, null, changeQuickRedirect, true, 28995, new Class[]{FlightAirportModel.class, FlightAirportModel.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(38042);
        // Both airports must be non-null and both city names must resolve to a code; otherwise
        // nothing is saved, including the common cities.
        if (flightAirportModel == null || flightAirportModel2 == null || !hasCityCode(flightAirportModel.getCityName()) || !hasCityCode(flightAirportModel2.getCityName())) {
            AppMethodBeat.o(38042);
            return;
        }
        FlightSearchHistoryModel flightSearchHistoryModel = new FlightSearchHistoryModel();
        // Each airport is also added to the common-city list before it is copied into the history
        // entry.
        TrainDBUtil.getInstance().saveFlightCommonCity(flightAirportModel);
        flightSearchHistoryModel.setDepartCityName(flightAirportModel.getCityName());
        // The stored code is the model's own getCityCode(), not the code looked up by hasCityCode.
        flightSearchHistoryModel.setDepartCityCode(flightAirportModel.getCityCode());
        TrainDBUtil.getInstance().saveFlightCommonCity(flightAirportModel2);
        flightSearchHistoryModel.setArriveCityName(flightAirportModel2.getCityName());
        flightSearchHistoryModel.setArriveCityCode(flightAirportModel2.getCityCode());
        // str is the departure date and str2 the return date, both stored unchanged.
        flightSearchHistoryModel.setDepartDate(str);
        flightSearchHistoryModel.setReturnDate(str2);
        TrainDBUtil.getInstance().updateSearchHis2(flightSearchHistoryModel);
        AppMethodBeat.o(38042);
    }
}
