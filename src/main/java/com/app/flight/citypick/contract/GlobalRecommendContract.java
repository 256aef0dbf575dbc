/*
 * Pairs a presenter and view for international flight recommendations and route monitoring. The
 * presenter searches by keyword, or queries a monitor for a departure city, arrival city and date.
 * The view shows or hides the recommendation list and shows the returned FlightMonitor.
 */
package com.app.flight.citypick.contract;

import com.app.base.model.FlightAirportModel;
import com.app.base.mvp.BasePresenter;
import com.app.base.mvp.BaseView;
import com.app.flight.global.model.GlobalRecommendItem;
import com.app.flight.main.model.FlightMonitor;

import java.util.List;

/**
 * 国际航班推荐 契约类
 */
public interface GlobalRecommendContract {

    interface GlobalRecommendPresenter extends BasePresenter {

        /**
         * 重新查询
         */
        void searchRecommend(String keyword);

        /**
         * 查询监控
         */
        void queryMonitor(FlightAirportModel depCity, FlightAirportModel arrCity, String departDate);
    }

    /**
     * BaseView's type parameter ties this view to GlobalRecommendPresenter.
     */
    interface GlobalRecommendView extends BaseView<GlobalRecommendPresenter> {
        /**
         * 显示推荐
         */
        public void showRecommendations(List<GlobalRecommendItem> recommendList);

        /**
         * 隐藏推荐列表
         */
        public void hideRecommendations();

        /**
         * 显示监控视图
         */
        public void showMonitor(FlightMonitor flightMonitor);

    }
}
