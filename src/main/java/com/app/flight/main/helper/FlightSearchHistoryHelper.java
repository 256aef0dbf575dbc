/*
 * Saves a flight search as a history entry and records both airports as common cities, using the
 * TrainDBUtil database. saveSearchHistory first uses hasCityCode to check that the database knows
 * a flight city code for each city name, and it saves nothing unless both checks pass.
 */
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

    private static boolean hasCityCode(String cityName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityName}, null, changeQuickRedirect, true, 28996, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(38053);
        // A null or empty code from the lookup means the city is unknown, which gives false.
        boolean hasCode = !TextUtils.isEmpty(TrainDBUtil.getInstance().getFlightCityCode(cityName));
        AppMethodBeat.o(38053);
        return hasCode;
    }

    public static void saveSearchHistory(FlightAirportModel departAirport, FlightAirportModel arriveAirport, String departDate, String returnDate) {
        if (PatchProxy.proxy(new Object[]{departAirport, arriveAirport, departDate, returnDate}, null, changeQuickRedirect, true, 28995, new Class[]{FlightAirportModel.class, FlightAirportModel.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(38042);
        // A null airport or an unknown city ends the call before anything is written, so no
        // partial record is left behind.
        if (departAirport == null || arriveAirport == null || !hasCityCode(departAirport.getCityName()) || !hasCityCode(arriveAirport.getCityName())) {
            AppMethodBeat.o(38042);
            return;
        }
        FlightSearchHistoryModel flightSearchHistoryModel = new FlightSearchHistoryModel();
        // Each airport is stored as a common city before its name and code are copied. The saved
        // codes come from the airport models, not from the lookup in hasCityCode.
        TrainDBUtil.getInstance().saveFlightCommonCity(departAirport);
        flightSearchHistoryModel.setDepartCityName(departAirport.getCityName());
        flightSearchHistoryModel.setDepartCityCode(departAirport.getCityCode());
        TrainDBUtil.getInstance().saveFlightCommonCity(arriveAirport);
        flightSearchHistoryModel.setArriveCityName(arriveAirport.getCityName());
        flightSearchHistoryModel.setArriveCityCode(arriveAirport.getCityCode());
        // Both dates are stored unchanged.
        flightSearchHistoryModel.setDepartDate(departDate);
        flightSearchHistoryModel.setReturnDate(returnDate);
        // The finished model goes to updateSearchHis2 only after both cities have been saved.
        TrainDBUtil.getInstance().updateSearchHis2(flightSearchHistoryModel);
        AppMethodBeat.o(38042);
    }
}
