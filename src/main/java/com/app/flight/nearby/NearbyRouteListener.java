/*
 * Callback contract for the nearby-route page. The implementer receives a loaded nearby route,
 * round-trip routes, a price trend summary or a flight group, or gets onLoadFailed with an error
 * of any type.
 */
package com.app.flight.nearby;

import com.app.flight.global.model.GlobalFlightGroup;
import com.app.flight.main.model.FlightNearbyRoute;
import com.app.flight.main.model.FlightPriceTrendResponse;
import com.app.flight.main.model.NearbyRoundFlightRoutes;

/** 附近线路页监听
 */
public interface NearbyRouteListener {

    public void showNearbyRoute(FlightNearbyRoute flightNearbyRoute);

    /**
     * 显示往返航线信息
     * @param roundFlightRoutes 往返航线列表信息
     */
    void showNearbyRoundRoutes(NearbyRoundFlightRoutes roundFlightRoutes);

    /**
     * 显示价格趋势摘要
     * @param trendSummary 机票价格趋势摘要信息
     */
    void showPriceTrendSummary(FlightPriceTrendResponse trendSummary);

    /**
     * 加载失败处理
     * @param error 错误信息
     */
    public void onLoadFailed(Object error);

    public void showFlightGroup(GlobalFlightGroup flightGroup);
}
