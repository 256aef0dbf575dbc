/*
 * Splits station search into a presenter and a result callback. The presenter acts on list
 * positions, selecting a city or removing a history entry, and loads hot cities. The callback
 * receives hot cities, the current station with its nearby cities and airports, and fuzzy matches.
 */
package com.app.flight.citypick.contract;

import com.app.base.model.StationModel;
import com.app.base.mvp.BasePresenter;
import com.app.flight.main.model.FlightFuzzyStationResponse;
import com.app.flight.main.model.FlightHotCitiesResponse;
import com.app.flight.main.model.FlightNearbyAirport;
import com.app.flight.main.model.FlightNearbyCity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 站点搜索契约类
 */
public interface StationSearchContract {

    /**
     * No view is declared in this contract; results come back through StationSearchCallback.
     */
    interface StationSearchPresenter extends BasePresenter {

        /**
         * 选择某个城市
         */
        void selectCity(int position);

        /**
         * 删除某个历史
         */
        void removeHistory(int position);

        /**
         * Its results are delivered to showHotCities.
         */
        void loadHotCities();
    }


    interface StationSearchCallback {

        /**
         * 显示热门城市数据
         */
        void showHotCities(@NotNull FlightHotCitiesResponse response);

        /**
         * 显示当前站点及相邻城市、机场
         *
         * @param currentStation 当前站点
         * @param nearbyCities   相邻城市
         * @param nearbyAirports 相邻机场
         */
        void showNearbyStations(StationModel currentStation, List<FlightNearbyCity> nearbyCities, List<FlightNearbyAirport> nearbyAirports);

        /**
         * 显示模糊匹配的结果
         */
        void showFuzzyStations(@NotNull FlightFuzzyStationResponse result);
    }
}
