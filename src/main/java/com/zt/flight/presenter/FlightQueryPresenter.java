/*
 * Builds request segments from a FlightQueryModel and its picked flights and cabins, sends them
 * through FlightLowestPriceApi, and reports results to FlightQueryView. prepareQuery moves a past
 * depart date to today, and buildSegment turns a flight and an optional cabin into one request
 * leg; FlightOrderInputPresenter uses buildSegment too. queryFlightDetail loads a flight's detail,
 * and queryCabinList then price-checks that detail's lowest cabin. queryRoundTripTransfer
 * price-checks any stored outbound segments together with the return leg. Both price checks go
 * through checkCabins, which opens the cabin list on success and otherwise calls
 * reopenFlightQuery.
 */
package com.zt.flight.presenter;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.ApiReturnValue;
import com.app.base.mvp.BasePresenter;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.flight.api.FlightLowestPriceApi;
import com.zt.flight.presenter.contract.FlightQueryView;

import java.util.ArrayList;
import java.util.List;

/** Loads what the flight list opens: a transfer flight's cabins and their price check, or a round trip's pair. */
public class FlightQueryPresenter implements BasePresenter {

    /**
     * Set once in the constructor; every callback here reports to it.
     */
    private final FlightQueryView view;

    public FlightQueryPresenter(FlightQueryView view) {
        this.view = view;
    }

    /** The query as the list request sends it: a depart date already past becomes today. */
    public static FlightQueryModel prepareQuery(FlightQueryModel query) {
        // Today's date is formatted as yyyy-MM-dd, the same form the depart date is compared in.
        String today = DateUtil.DateToStr(PubFun.getServerTime(), "yyyy-MM-dd");
        // The string comparison follows date order only because both sides are yyyy-MM-dd with
        // year, month and day at fixed positions, so an earlier day compares lower as text. A null
        // query or a null depart date skips the change.
        if (query != null && query.getDepartDate() != null && query.getDepartDate().compareTo(today) < 0) {
            query.setDepartDate(today);
        }
        // Returns the same object it was given, changed in place, or null when given null.
        return query;
    }

    /** A leg of the requests: the flight and, once picked, its cabin. */
    static QueryFlightSegmentModel buildSegment(FlightQueryModel query, FlightModel flight, CabinSimpleModel cabin, int routeIndex) {
        QueryFlightSegmentModel segment = new QueryFlightSegmentModel();
        segment.setFlightNumber(flight.getFlightNumber());
        segment.setAirlineCode(flight.getAirlineCode());
        // Keeps only the date part of the flight's depart time, which is read in the yyyy-MM-dd
        // HH:mm:ss form.
        segment.setDepartDate(DateUtil.formatDate(flight.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // The flight's own city code is used when it is set; the query's city code is used only
        // when the flight's is null. The arrival city below follows the same rule.
        segment.setDepartCityCode(flight.getDepartCityCode() != null ? flight.getDepartCityCode() : query.getDepartCityCode());
        segment.setArriveCityCode(flight.getArriveCityCode() != null ? flight.getArriveCityCode() : query.getArriveCityCode());
        segment.setRouteIndex(routeIndex);
        // With no cabin, as in queryFlightDetail, the segment carries only the flight, date,
        // cities and route, and the product, cabin, price and vendor fields stay unset.
        if (cabin != null) {
            segment.setProductCode(cabin.getProductCode());
            segment.setProductType(cabin.getProductType());
            segment.setCabinCode(cabin.getCabinCode());
            segment.setPrice(cabin.getPrice());
            segment.setVendorName(cabin.getVendorName());
            segment.setQunarBookingInfo(cabin.getQunarBookingInfo());
        }
        return segment;
    }

    /** The return leg is a transfer flight: the outbound leg picked before and this one are priced together. */
    public void queryRoundTripTransfer(final FlightQueryModel query) {
        List<QueryFlightSegmentModel> segments = new ArrayList<>();
        // Starts from any segments stored on the query, such as those FlightOrderInputPresenter
        // stores after a good price check; when none are stored, only the return leg is sent.
        if (query.getFlightSegments() != null) {
            segments.addAll(query.getFlightSegments());
        }
        // The return leg is appended last with route index 1, after any stored segments.
        segments.add(buildSegment(query, query.getRoundFlight(), query.getRoundCabin(), 1));
        // No detail or vendor info is passed, so openCabinList receives null for both on this
        // path.
        checkCabins(query, segments, null, null);
    }

    /** A transfer flight's cabins, then onFlightDetailLoaded. */
    public void queryFlightDetail(final FlightQueryModel query, FlightModel flight, final FlightRadarVendorInfo vendorInfo) {
        List<QueryFlightSegmentModel> segments = new ArrayList<>();
        // No cabin is given because the detail request comes before a cabin is picked; the route
        // index comes from the query.
        segments.add(buildSegment(query, flight, null, query.getRouteIndex()));
        // The second argument is 2 for a round-trip query and 1 otherwise.
        FlightLowestPriceApi.getInstance().getFlightDetail(1, query.getIsRoundTrip() ? 2 : 1, segments, new ZTCallbackBase<FlightDetailModel>() {
            @Override
            public void onSuccess(FlightDetailModel detail) {
                // vendorInfo is not sent with the request; it is handed straight back to the view
                // along with the result.
                view.onFlightDetailLoaded(detail, vendorInfo);
            }

            @Override
            public void onError(TZError error) {
                view.onQueryError(error);
            }
        });
    }

    /** The price check of the flight's lowest cabin, then the order form. */
    public void queryCabinList(FlightQueryModel query, FlightDetailModel detail, FlightRadarVendorInfo vendorInfo) {
        List<QueryFlightSegmentModel> segments = new ArrayList<>();
        // Uses the detail's overview flight and lowest-price cabin, so the detail needs an
        // overview: buildSegment reads the flight's fields without a null check. A null cabin is
        // allowed and only leaves the cabin fields unset.
        segments.add(buildSegment(query, detail.getFlightOverview(), detail.getLowestPriceCabin(), query.getRouteIndex()));
        checkCabins(query, segments, detail, vendorInfo);
    }

    private void checkCabins(final FlightQueryModel query, List<QueryFlightSegmentModel> segments, final FlightDetailModel detail,
                             final FlightRadarVendorInfo vendorInfo) {
        // Passes true as the second argument, where FlightOrderInputPresenter passes false.
        FlightLowestPriceApi.getInstance().checkCabinPrice(1, true, segments, new ZTCallbackBase<ApiReturnValue<CabinDetailListModel>>() {
            @Override
            public void onSuccess(ApiReturnValue<CabinDetailListModel> result) {
                // Needs code 1 and a non-null value; any other code, or code 1 with no value,
                // takes the reopen branch.
                if (result.getCode() == 1 && result.getReturnValue() != null) {
                    view.openCabinList(query, result.getReturnValue(), detail, vendorInfo);
                } else {
                    // sold out: search again
                    view.reopenFlightQuery(query);
                }
            }

            @Override
            public void onError(TZError error) {
                // A failed request reports the error to the view and does not reopen the query.
                view.onQueryError(error);
            }
        });
    }
}
