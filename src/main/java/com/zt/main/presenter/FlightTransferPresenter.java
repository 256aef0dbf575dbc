package com.zt.main.presenter;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.mvp.BasePresenter;
import com.app.flight.inland.model.FlightQuery;
import com.app.flight.main.helper.FlightActivityHelper;
import com.app.jsc.ZTService;
import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.datasource.TransferDataSource;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.tranfer.TrafficModel;

/**
 * The flight legs of a transfer plan: loads a leg's flight from the flight service (17420) into the plan,
 * and opens the program's flight list of the leg's route and day to book it or another flight.
 */
public class FlightTransferPresenter implements BasePresenter {

    private final ZTMVPBaseActivity view;
    private TransferDataSource dataSource;

    public FlightTransferPresenter(ZTMVPBaseActivity view) {
        this.view = view;
    }

    public void setDataSource(TransferDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** The leg's flight as it is now; a failed load marks the leg (seat status 2) so it can be asked again. */
    public void loadSeatInfo(final TrafficModel model) {
        ZTService.build("17420", "getFlightInfo")
                .addParam("flightNumber", model.getCode())
                .addParam("departDate", dayOf(model))
                .addParam("departAirportCode", model.getDepartureStation())
                .addParam("arriveAirportCode", model.getArrivalStation())
                .call(new ZTCallbackBase<FlightModel>() {
                    @Override
                    public void onSuccess(FlightModel flight) {
                        if (flight == null || dataSource.updateFlight(flight, model.getPosition()) == null) {
                            model.setSeatStatus(2);
                        }
                        view.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(TZError error) {
                        model.setSeatStatus(2);
                        view.notifyDataSetChanged();
                    }
                });
    }

    /** A cabin picked for the leg books the leg. */
    public void selectCabin(TrafficModel model, CabinSimpleModel cabin) {
        goToOrder(model);
    }

    public void goToOrder(TrafficModel model) {
        FlightActivityHelper.openFlightList(view, queryOf(model));
    }

    public void bookChange(TrafficModel model, int index) {
        FlightActivityHelper.openFlightList(view, queryOf(model));
    }

    private static FlightQuery queryOf(TrafficModel model) {
        FlightQuery query = new FlightQuery();
        query.setDepartCityName(model.getDepartureName());
        query.setDepartCityCode(model.getDepartureStation());
        query.setArriveCityName(model.getArrivalName());
        query.setArriveCityCode(model.getArrivalStation());
        query.setDepartDate(dayOf(model));
        return query;
    }

    private static String dayOf(TrafficModel model) {
        String time = model.getDepartureTime();
        return time != null && time.length() >= 10 ? time.substring(0, 10) : time;
    }
}
