/*
 * Declares the three MVP roles for lowest-price lookups, plus a base view with empty defaults. The
 * model contract sends several kinds of lowest-price request and reports through ZTCallbackBase
 * callbacks, and LowestPriceModelImpl implements it. The presenter contract covers the same
 * lookups and turns price lists into date-keyed maps, min/max prices and chart models. The view
 * contract receives price lists, international prices, price tags and calendar events.
 */
package com.app.flight.citypick.contract;

import android.view.View;

import com.app.base.business.ZTCallbackBase;
import com.app.base.calender.DayEntity;
import com.app.base.model.FlightDomesticLowPrice;
import com.app.base.model.LowestPriceInfo;
import com.app.base.model.flight.GlobalFlightQuery;
import com.app.base.mvp.base.BaseViewImpl;
import com.app.base.mvp.base.IBaseContract;
import com.app.flight.global.model.FlightIntlLowestPriceQuery;
import com.app.flight.global.model.FlightLowestPriceModel;
import com.app.flight.global.model.FlightPriceTrendModel;
import com.app.flight.main.model.FlightDateMonthModel;
import com.app.flight.main.model.FlightIntlLowestPrice;
import com.app.flight.main.model.FlightLowestPriceQuery;

import java.util.HashMap;
import java.util.List;

public interface LowestPriceContract {

    /**
     * The calendar events here are listener-style callbacks, and LowestPriceBaseView gives each of
     * them an empty body.
     */
    interface LowestPriceView extends IBaseContract.View {
        void showLowestPriceList(List<LowestPriceInfo> lowestPriceList);

        void showIntlLowestPrice(FlightIntlLowestPrice lowestPrice);

        void showPriceTag(String lowestPriceMsg);

        /**
         * 选中的日期改变事件
         */
        void onDayClicked(int position, DayEntity day);

        /**
         * 选中的日期View改变事件
         */
        void onDayViewClicked(View view, DayEntity day);

        /**
         * 月份改变事件
         *
         * @param position position年月与指定年月差值，正:晚于指定年月，负:早于指定年月
         */
        void onMonthChanged(int position);

        /**
         * LowestPriceBaseView answers false, so callers see no open calendar unless a subclass
         * overrides it.
         */
        boolean isCalendarShowing();

        void hideCalendar();
    }

    interface LowestPricePresenter extends IBaseContract.Presenter {
        void getFlightLowestPrice(FlightLowestPriceQuery queryForm);

        void getDomesticFlightLowestPrice(FlightLowestPriceQuery queryForm);

        void getIntlFlightLowestPrice(FlightLowestPriceQuery queryForm);

        void getIntlFlightLowestCalendar(FlightIntlLowestPriceQuery queryForm);


        /**
         * Builds an international trend query from a GlobalFlightQuery; how type changes that
         * query is left to the implementation.
         */
        FlightIntlLowestPriceQuery getLowestPriceTrendQuery(GlobalFlightQuery globalFlightQuery, int type);

        /**
         * Same signature as LowestPriceModelContract.converList2Map, whose implementation keys
         * entries by yyyyMMdd and flags each month's lowest prices.
         */
        HashMap<String, LowestPriceInfo> converList2Map(List<LowestPriceInfo> lowestPriceList);

        HashMap<String, FlightDateMonthModel> convertPriceTag2Map(List<FlightDateMonthModel> dateMonthModels);

        /**
         * Returns a plain double array; the order of its values is set by the implementation.
         */
        double[] getMinMaxPrice(List<LowestPriceInfo> lowestPriceList);

        FlightLowestPriceModel genLowestPriceModel(List<LowestPriceInfo> lowestPriceInfos);

        FlightPriceTrendModel genDateSet();
    }

    /**
     * Every request method returns void, so results reach the caller only through the callback.
     */
    interface LowestPriceModelContract extends IBaseContract.Model {

        /**
         * LowestPriceModelImpl routes this by getIsDomestic(): 0 goes to the inland service, and
         * any other value goes to the global one.
         */
        void requestLowestPriceList(FlightLowestPriceQuery queryForm, ZTCallbackBase<List<LowestPriceInfo>> callback);

        HashMap<String, LowestPriceInfo> converList2Map(List<LowestPriceInfo> lowestPriceList);

        void requestDomesticLowestPrice(FlightLowestPriceQuery queryForm, ZTCallbackBase<FlightDomesticLowPrice> callback);

        void requestIntlLowestPrice(FlightLowestPriceQuery queryForm, ZTCallbackBase<FlightIntlLowestPrice> callback);

        /**
         * LowestPriceModelImpl sends this to the international calendar service, using params
         * built by newObjectParams.
         */
        void requestLowestPriceTrend(FlightIntlLowestPriceQuery lowestPriceQuery, ZTCallbackBase<List<LowestPriceInfo>> callback);
    }

    /**
     * 默认空实现，子类按需覆盖
     */
    abstract class LowestPriceBaseView extends BaseViewImpl implements LowestPriceView {

        @Override
        public void onDayClicked(int position, DayEntity day) {
        }

        @Override
        public void onMonthChanged(int position) {
        }

        @Override
        public void onDayViewClicked(View view, DayEntity day) {
        }

        @Override
        public void showLowestPriceList(List<LowestPriceInfo> lowestPriceList) {
        }

        @Override
        public void hideLoading() {
        }

        /**
         * Answering false keeps callers from trying to hide a calendar that a subclass never
         * shows.
         */
        @Override
        public boolean isCalendarShowing() {
            return false;
        }

        @Override
        public void onFailed(int code, String message) {
        }

        @Override
        public void showIntlLowestPrice(FlightIntlLowestPrice lowestPrice) {
        }

        @Override
        public void showPriceTag(String lowestPriceMsg) {
        }

        @Override
        public void hideCalendar() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showMessage(String message) {
        }
    }
}
