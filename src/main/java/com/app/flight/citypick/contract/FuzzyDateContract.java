/*
 * Declares the view and presenter for choosing fuzzy dates. The presenter queries dates and can
 * refresh or toggle fuzzy mode. The view renders the month and week lists and opens the fuzzy
 * search page with a JSON query.
 */
package com.app.flight.citypick.contract;

import com.alibaba.fastjson.JSONObject;
import com.app.base.mvp.BasePresenter;
import com.app.base.mvp.BaseView;
import com.app.flight.main.model.FlightDateFuzzySearchMonth;
import com.app.flight.main.model.FlightDateFuzzySearchWeek;

import java.util.List;

/**
 * 模糊日期 契约类
 */
public interface FuzzyDateContract {

    interface FuzzyDateView extends BaseView<FuzzyDatePresenter> {
        /**
         * 显示日期视图
         *
         * @param monthList 月份数据
         * @param weekList  周数据
         */
        void showDateView(List<FlightDateFuzzySearchMonth> monthList, List<FlightDateFuzzySearchWeek> weekList);

        /**
         * 跳转到 模糊搜索详情页 页面
         *
         * @param query 请求参数
         */
        void goFuzzySearchPage(JSONObject query);
    }

    interface FuzzyDatePresenter extends BasePresenter {
        /**
         * 查询模糊日期
         */
        public void queryFuzzyDates();


        /**
         * Exposes the week list, the same type showDateView receives as its second argument.
         */
        public List<FlightDateFuzzySearchWeek> getWeekList();

        /**
         * Exposes the month list, the same type showDateView receives as its first argument.
         */
        public List<FlightDateFuzzySearchMonth> getMonthList();

        public void refreshDates();

        /**
         * The contract fixes no default for this flag.
         */
        public void setFuzzyEnabled(boolean enabled);
    }
}
