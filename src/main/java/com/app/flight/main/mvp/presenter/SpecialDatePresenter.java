/*
 * Offers the same month and weekday choices as the search presenter, but instead of building a
 * request it turns the picks into date-range objects plus the selected weekday items. It passes
 * both to a listener supplied by the caller. setFuzzyEnabled fills the lists once, starting with
 * the current month; refreshDates clears the picks; and queryFuzzyDates reports them. It always
 * offers six months, whatever the route.
 */
package com.app.flight.main.mvp.presenter;

import com.app.base.utils.PubFun;
import com.app.base.utils.UmengEventUtil;
import com.app.flight.citypick.contract.FuzzyDateContract;
import com.app.flight.main.model.FlightDateFuzzySearchMonth;
import com.app.flight.main.model.FlightDateFuzzySearchWeek;
import com.app.flight.main.model.FlightSpecialFilterDate;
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
 * 名称：SpecialDatePresenter
 * 用途：模糊日期筛选，把选中的月份区间和星期回传给监听器
 */
public class SpecialDatePresenter implements FuzzyDateContract.FuzzyDatePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FuzzyDateContract.FuzzyDateView view;
    /**
     * Receives the selection on every queryFuzzyDates call; it must be non-null, because it is
     * called without a check.
     */
    private DateSelectListener listener;
    private List<FlightDateFuzzySearchMonth> months = new ArrayList<>();
    private List<FlightDateFuzzySearchWeek> weeks = new ArrayList<>();
    private boolean loaded;
    private boolean roundTrip;

    /**
     * Callback for the finished selection: the first-to-last-day ranges of the picked months, and
     * the picked weekday objects themselves.
     */
    public interface DateSelectListener {
        void onDatesSelected(List<FlightSpecialFilterDate> specialTravelList, List<FlightDateFuzzySearchWeek> weekList);
    }

    public SpecialDatePresenter(FuzzyDateContract.FuzzyDateView view, DateSelectListener listener) {
        AppMethodBeat.i(86133);
        this.view = view;
        view.setPresenter(this);
        this.listener = listener;
        AppMethodBeat.o(86133);
    }


    @Override
    public void queryFuzzyDates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(86250);
        // A new list is built on each call, so the listener can keep it without later picks
        // changing it.
        List<FlightSpecialFilterDate> specialTravelList = new ArrayList<>();
        for (FlightDateFuzzySearchMonth s : months) {
            // Half-year entries are skipped; each other picked month gives one range, for example
            // month 6 gives the 1st to the 30th, as yyyy-MM-dd strings.
            if (s.isSelected() && !s.isContainHalfYear()) {
                FlightSpecialFilterDate month = new FlightSpecialFilterDate();
                LocalDate firstday = LocalDate.of(s.getMonth().getYear(), s.getMonth().getMonth(), 1);
                LocalDate lastday = firstday.with(TemporalAdjusters.lastDayOfMonth());
                month.setStartDate(firstday.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                month.setEndDate(lastday.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                specialTravelList.add(month);
            }
        }

        List<FlightDateFuzzySearchWeek> selectedWeekList = new ArrayList<>();
        for (FlightDateFuzzySearchWeek w : weeks) {
            if (w.isSelected()) {
                // Unlike the search presenter, this passes on the weekday objects themselves
                // rather than their numeric values, so they are the same instances the view edits.
                selectedWeekList.add(w);
            }
        }
        // Called even when nothing is selected, in which case both lists are empty.
        listener.onDatesSelected(specialTravelList, selectedWeekList);
        AppMethodBeat.o(86250);
    }

    @Override
    public List<FlightDateFuzzySearchWeek> getWeekList() {
        // The live list shared with the view; the picks on its items drive queryFuzzyDates.
        return weeks;
    }

    @Override
    public List<FlightDateFuzzySearchMonth> getMonthList() {
        return months;
    }

    @Override
    public void refreshDates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(86208);
        // Also clears the leading entry that started selected.
        for (FlightDateFuzzySearchMonth month : months) {
            month.setSelected(false);
        }
        for (FlightDateFuzzySearchWeek week : weeks) {
            week.setSelected(false);
        }
        view.showDateView(months, weeks);
        UmengEventUtil.addUmentEventWatch("Calendar_Resetting");
        AppMethodBeat.o(86208);
    }

    @Override
    public void setFuzzyEnabled(boolean roundTrip) {
        if (PatchProxy.proxy(new Object[]{new Byte(roundTrip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29589, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(86191);
        // Only the first call fills the lists; without this guard a repeat call would append
        // duplicate entries.
        if (loaded) {
            AppMethodBeat.o(86191);
            return;
        }
        loaded = true;
        this.roundTrip = roundTrip;
        ZoneId zoneId = ZoneId.of("Asia/Shanghai");
        // Today comes from server time in the Asia/Shanghai zone.
        LocalDate today = Instant.ofEpochMilli(PubFun.getServerTime().getTime()).atZone(zoneId).toLocalDate();
        FlightDateFuzzySearchMonth month = new FlightDateFuzzySearchMonth(true);
        month.setSelected(true);
        months.add(month);
        // Always six months, starting with the current one; for example, starting at month 9 gives
        // months 9 through 12, then months 1 and 2 of the next year.
        for (int i = 0; i < 6; i++) {
            months.add(new FlightDateFuzzySearchMonth(today.plusMonths(i)));
        }

        weeks.add(new FlightDateFuzzySearchWeek("一", 1));
        weeks.add(new FlightDateFuzzySearchWeek("二", 2));
        weeks.add(new FlightDateFuzzySearchWeek("三", 3));
        weeks.add(new FlightDateFuzzySearchWeek("四", 4));
        weeks.add(new FlightDateFuzzySearchWeek("五", 5));
        weeks.add(new FlightDateFuzzySearchWeek("六", 6));
        // Sunday is last in display order and carries the value 0.
        weeks.add(new FlightDateFuzzySearchWeek("日", 0));

        // The lists are rendered only on the first call.
        view.showDateView(months, weeks);
        AppMethodBeat.o(86191);
    }
}
