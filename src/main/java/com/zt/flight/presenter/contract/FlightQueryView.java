/*
 * Callbacks through which the flight list's presenter drives its screen: return flights once an
 * outbound flight is picked, a query to reopen, a loaded flight detail with its vendor data, a
 * cabin list to open, or an error from the query.
 */
package com.zt.flight.presenter.contract;

import com.app.base.business.TZError;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;

/** The flight list as its presenter drives it. */
public interface FlightQueryView {

    void showReturnFlights(FlightQueryModel query, FlightModel fromFlight);

    void reopenFlightQuery(FlightQueryModel query);

    void onFlightDetailLoaded(FlightDetailModel detail, FlightRadarVendorInfo vendorInfo);

    void openCabinList(FlightQueryModel query, CabinDetailListModel cabins, FlightDetailModel detail, FlightRadarVendorInfo vendorInfo);

    void onQueryError(TZError error);
}
