package com.zt.main.presenter;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.Station;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.mvp.BasePresenter;
import com.app.train.main.helper.TrainNavigator;
import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.datasource.TransferDataSource;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.train6.Seat;
import com.zt.train6.service.OrderService;

/**
 * The train legs of a transfer plan: loads a leg's train from the order service into the plan, and opens
 * the program's booking page (a leg's train) or train list (another train for the leg).
 */
public class TrainTransferPresenter implements BasePresenter {

    private final ZTMVPBaseActivity view;
    private TransferDataSource dataSource;

    public TrainTransferPresenter(ZTMVPBaseActivity view) {
        this.view = view;
    }

    public void setDataSource(TransferDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** The leg's train as it runs now; a failed load marks the leg (seat status 2) so it can be asked again. */
    public void loadSeatInfo(final TrafficModel model) {
        TrainQuery query = queryOf(model);
        query.setTrainNo(model.getCode());
        OrderService.getInstance().queryTrain(query, new ZTCallbackBase<Train>() {
            @Override
            public void onSuccess(Train train) {
                if (train == null || dataSource.updateTrain(train, model.getPosition()) == null) {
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

    /** A seat picked for the leg books the leg. */
    public void selectSeat(TrafficModel model, Seat seat, String tag) {
        goToOrder(model);
    }

    public void goToOrder(TrafficModel model) {
        Train train = new Train();
        train.setCode(model.getCode());
        train.setFrom(model.getDepartureStation());
        train.setFrom_name(model.getDepartureName());
        train.setTo(model.getArrivalStation());
        train.setTo_name(model.getArrivalName());
        TrainNavigator.openTrainBook(view, train, queryOf(model));
    }

    /** Another train for the leg, from the leg's list. */
    public void bookChange(TrafficModel model, int index) {
        TrainNavigator.openTrafficList(view, queryOf(model));
    }

    private static TrainQuery queryOf(TrafficModel model) {
        Station from = new Station();
        from.setName(model.getDepartureName());
        from.setCode(model.getDepartureStation());
        Station to = new Station();
        to.setName(model.getArrivalName());
        to.setCode(model.getArrivalStation());
        String time = model.getDepartureTime();
        return new TrainQuery(from, to, time != null && time.length() >= 10 ? time.substring(0, 10) : time);
    }
}
