package com.zt.flight.contract.recommend;

import com.zt.base.model.RouteRecommend;

import java.util.List;

/** A flight list that shows route recommendations from the presenter it is given. */
public interface FlightResultContractView {

    void setPresenter(Object presenter);

    void bindRouteRecommends(List<RouteRecommend> recommends);
}
