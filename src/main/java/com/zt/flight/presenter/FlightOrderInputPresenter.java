/*
 * Sends the order form's cabin requests through FlightLowestPriceApi and reports back through
 * FlightOrderInputView. queryCabinCombinations forwards only a non-empty list of cabin pairs.
 * switchCabin and switchRoundCabin build one or two segments from the query's picked flights and
 * cabins and hand them to checkCabins, which runs the price check. On a good answer the query
 * takes the new segments before the view is told, so the query matches what the view shows;
 * otherwise onCabinSwitchRequested is called instead.
 */
package com.zt.flight.presenter;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.ApiReturnValue;
import com.app.base.mvp.BasePresenter;
import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.flight.api.FlightLowestPriceApi;
import com.zt.flight.presenter.contract.FlightOrderInputView;

import java.util.ArrayList;
import java.util.List;

/** Switches the order form's cabins: loads the round trip's cabin pairs and prices a newly picked cabin. */
public class FlightOrderInputPresenter implements BasePresenter {

    /**
     * The view every callback reports to; set once in the constructor.
     */
    private final FlightOrderInputView view;

    public FlightOrderInputPresenter(FlightOrderInputView view) {
        this.view = view;
    }

    public void queryCabinCombinations(FlightQueryModel query) {
        FlightLowestPriceApi.getInstance().queryCabinCombinations(query, new ZTCallbackBase<List<CabinCombination>>() {
            @Override
            public void onSuccess(List<CabinCombination> combinations) {
                // A null or empty list calls nothing on the view, so the form keeps what it
                // already shows.
                if (combinations != null && !combinations.isEmpty()) {
                    view.showCabinCombinations(combinations);
                }
            }
        });
    }

    /** Prices the query's outbound flight in its newly picked cabin. */
    public void switchCabin(FlightQueryModel query) {
        List<QueryFlightSegmentModel> segments = new ArrayList<>();
        // Route index 0 marks the outbound leg; buildSegment copies the cabin's product, price and
        // vendor onto it when a cabin is set.
        segments.add(FlightQueryPresenter.buildSegment(query, query.getFromFlight(), query.getFromCabin(), 0));
        checkCabins(query, segments);
    }

    /** Prices both legs of the query in their newly picked cabins. */
    public void switchRoundCabin(FlightQueryModel query) {
        List<QueryFlightSegmentModel> segments = new ArrayList<>();
        segments.add(FlightQueryPresenter.buildSegment(query, query.getFromFlight(), query.getFromCabin(), 0));
        // Route index 1 marks the return leg, so the list holds the outbound leg first and the
        // return leg second.
        segments.add(FlightQueryPresenter.buildSegment(query, query.getRoundFlight(), query.getRoundCabin(), 1));
        checkCabins(query, segments);
    }

    private void checkCabins(final FlightQueryModel query, final List<QueryFlightSegmentModel> segments) {
        // Called with false as the second argument, where FlightQueryPresenter.checkCabins passes
        // true.
        FlightLowestPriceApi.getInstance().checkCabinPrice(1, false, segments, new ZTCallbackBase<ApiReturnValue<CabinDetailListModel>>() {
            @Override
            public void onSuccess(ApiReturnValue<CabinDetailListModel> result) {
                // Success needs both code 1 and a non-null value; for example, code 1 with a null
                // value takes the else branch.
                if (result.getCode() == 1 && result.getReturnValue() != null) {
                    // The query's segments are replaced only here, after a good answer, so a
                    // failed check leaves the earlier segments in place.
                    query.setFlightSegments(segments);
                    view.onCabinSwitched(query, result.getReturnValue());
                } else {
                    view.onCabinSwitchRequested();
                }
            }
        });
    }
}
