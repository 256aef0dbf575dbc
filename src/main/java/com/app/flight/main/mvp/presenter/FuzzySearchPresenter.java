/*
 * Builds the month and weekday choices for a flexible-date low-fare search, keeps track of which
 * ones the user picks, and turns those picks into a JSON request that the view opens as the search
 * page. setFuzzyEnabled fills the two lists once and shows them. The view reads and changes the
 * same lists through getMonthList and getWeekList. refreshDates clears every pick, and
 * queryFuzzyDates reads the selected items and hands the request to the view. Until
 * setFuzzyEnabled has run, both lists are empty, so a query made then sends empty week and Month
 * arrays.
 */
package com.app.flight.main.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.base.db.TrainDBUtil;
import com.app.base.model.FlightAirportModel;
import com.app.base.utils.PubFun;
import com.app.base.utils.UmengEventUtil;
import com.app.flight.citypick.contract.FuzzyDateContract;
import com.app.flight.main.model.FlightDateFuzzySearchMonth;
import com.app.flight.main.model.FlightDateFuzzySearchWeek;
import com.app.flight.main.model.FlightLowestPriceQuery;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAdjusters;

/**
 * 名称：FuzzySearchPresenter
 * 用途：模糊日期搜索，拼装低价查询参数并跳转模糊搜索页
 */
public class FuzzySearchPresenter implements FuzzyDateContract.FuzzyDatePresenter {
    /**
     * PatchProxy checks this static hook; when a call reports isSupported, the method body is
     * skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FuzzyDateContract.FuzzyDateView view;
    /**
     * The route source, which may be null; in that case fixed fallback city codes are looked up
     * and the search counts as domestic.
     */
    private FlightLowestPriceQuery query;
    private List<FlightDateFuzzySearchMonth> months = new ArrayList<>();
    private List<FlightDateFuzzySearchWeek> weeks = new ArrayList<>();
    /**
     * Set by the first setFuzzyEnabled call so the lists are filled only once and do not gain
     * duplicate entries on later calls.
     */
    private boolean loaded;
    /**
     * Sent as the request's isRoundTrip field; only the value passed on the first setFuzzyEnabled
     * call is kept.
     */
    private boolean roundTrip;

    public FuzzySearchPresenter(FuzzyDateContract.FuzzyDateView view, FlightLowestPriceQuery query) {
        AppMethodBeat.i(58064);
        this.view = view;
        // Gives the view its presenter reference; from then on the view drives the calls below.
        view.setPresenter(this);
        this.query = query;
        AppMethodBeat.o(58064);
    }

    @Override
    public void queryFuzzyDates() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29594, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(58192);
            try {
                // Both cities are looked up by code; if either lookup returns null, the first
                // getter below throws, the catch prints it, and no page is opened.
                FlightAirportModel fromCity = TrainDBUtil.getInstance().getFlightCityByCode(query != null ? query.getDepartCityCode() : "SHA");
                FlightAirportModel toCity = TrainDBUtil.getInstance().getFlightCityByCode(query != null ? query.getArriveCityCode() : "BJS");
                JSONObject request = new JSONObject();

                request.put("departureCityName", fromCity.getCityName());
                request.put("departureCityCode", fromCity.getCityCode());
                // International flags are sent as 1 or 0, not as booleans.
                request.put("departureInternational", fromCity.isGlobalCity() ? 1 : 0);
                request.put("arrivalCityName", toCity.getCityName());
                request.put("arrivalCityCode", toCity.getCityCode());
                request.put("arrivalInternational", toCity.isGlobalCity() ? 1 : 0);
                request.put("isRoundTrip", roundTrip);
                JSONArray weekArray = new JSONArray();

                // Only checked weekdays are sent, as their numeric values, with Sunday as 0; for
                // example, Saturday and Sunday checked gives [6, 0].
                for (FlightDateFuzzySearchWeek s : weeks) {
                    if (s.isSelected()) {
                        weekArray.add(s.getWeek());
                    }
                }
                JSONArray monthArray = new JSONArray();
                for (FlightDateFuzzySearchMonth s : months) {
                    // Entries flagged as containing half a year are left out, so only single
                    // calendar months become date ranges.
                    if (s.isSelected() && !s.isContainHalfYear()) {
                        JSONObject month = new JSONObject();
                        LocalDate firstday = LocalDate.of(s.getMonth().getYear(), s.getMonth().getMonth(), 1);
                        // Each month becomes its first to last day; month 2 of a leap year gives
                        // the 1st to the 29th, and month 4 gives the 1st to the 30th, both
                        // formatted as yyyy-MM-dd.
                        LocalDate lastday = firstday.with(TemporalAdjusters.lastDayOfMonth());
                        month.put("startDate", firstday.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                        month.put("endDate", lastday.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                        monthArray.add(month);
                    }
                }
                request.put("week", weekArray);
                request.put("Month", monthArray);
                request.put("fromPage", "VagueSearch");
                view.goFuzzySearchPage(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UmengEventUtil.addUmentEventWatch("Calendar_SearchLowPrice");
            AppMethodBeat.o(58192);
        }
    }

    @Override
    public List<FlightDateFuzzySearchWeek> getWeekList() {
        // Returns the live list rather than a copy, so selection changes made on its items are
        // what queryFuzzyDates later reads.
        return weeks;
    }

    @Override
    public List<FlightDateFuzzySearchMonth> getMonthList() {
        return months;
    }

    @Override
    public void refreshDates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(58130);
        // Clears every pick, including the leading entry that started selected, then redraws the
        // view with the same list objects.
        for (FlightDateFuzzySearchMonth month : months) {
            month.setSelected(false);
        }
        for (FlightDateFuzzySearchWeek week : weeks) {
            week.setSelected(false);
        }
        view.showDateView(months, weeks);
        UmengEventUtil.addUmentEventWatch("Calendar_Resetting");
        AppMethodBeat.o(58130);
    }

    @Override
    public void setFuzzyEnabled(boolean roundTrip) {
        if (PatchProxy.proxy(new Object[]{new Byte(roundTrip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29592, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(58112);
        // Later calls return here, so neither the lists nor roundTrip change after the first call.
        if (loaded) {
            AppMethodBeat.o(58112);
            return;
        }
        this.roundTrip = roundTrip;

        loaded = true;
        ZoneId zoneId = ZoneId.of("Asia/Shanghai");
        // Today is taken from server time in the Asia/Shanghai zone, so the month list does not
        // depend on the device clock or the device's time zone.
        LocalDate today = Instant.ofEpochMilli(PubFun.getServerTime().getTime()).atZone(zoneId).toLocalDate();
        // The leading entry is built by the boolean constructor and starts selected, unlike the
        // month entries added after it.
        FlightDateFuzzySearchMonth month = new FlightDateFuzzySearchMonth(true);
        month.setSelected(true);
        months.add(month);
        // A query whose domestic flag is 0 counts as international and gets six months; any other
        // value, or a null query, gets four.
        boolean isGlobal = query != null && query.getIsDomestic() == 0;
        int monthLeft;
        if (isGlobal) {
            monthLeft = 6;
        } else {
            monthLeft = 4;
        }
        // i starts at 0, so the current month comes first; with four months, a current month of 11
        // yields months 11 and 12, then months 1 and 2 of the next year.
        for (int i = 0; i < monthLeft; i++) {
            months.add(new FlightDateFuzzySearchMonth(today.plusMonths(i)));
        }

        // Weekdays are listed Monday to Sunday in display order, with values 1 to 6 and Sunday as
        // 0.
        weeks.add(new FlightDateFuzzySearchWeek("一", 1));
        weeks.add(new FlightDateFuzzySearchWeek("二", 2));
        weeks.add(new FlightDateFuzzySearchWeek("三", 3));
        weeks.add(new FlightDateFuzzySearchWeek("四", 4));
        weeks.add(new FlightDateFuzzySearchWeek("五", 5));
        weeks.add(new FlightDateFuzzySearchWeek("六", 6));
        weeks.add(new FlightDateFuzzySearchWeek("日", 0));

        UmengEventUtil.addUmentEventWatch("Calendar_VagueSearch");
        if (!isGlobal) {
            UmengEventUtil.addUmentEventWatch("intl_mohu_click");
        }
        // The lists are shown only on the first call, because the early return above skips this
        // line.
        view.showDateView(months, weeks);
        AppMethodBeat.o(58112);
    }
}
