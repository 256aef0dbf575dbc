/*
 * Decorates each day cell of a hotel date calendar with that day's price, looked up by a
 * yyyy-MM-dd key. The price can then be overwritten with a check-in or check-out label, and
 * colored by the cell's place in the selected range and by the day's bookability. Cells outside
 * the shown month are hidden but keep their space.
 */
package com.app.hotel.helper;

import android.content.Context;
import android.view.View;

import cn.suanya.ticket.R;

import com.app.base.calender3.CalendarCellDecorator;
import com.app.base.calender3.CalendarCellView;
import com.app.base.calender3.RangeState;
import com.app.base.calender3.SelectionMode;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.hotel.model.HotelPriceCalendarItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HotelPriceCalendarDecorator implements CalendarCellDecorator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private Map<String, HotelPriceCalendarItemModel> priceMap;

    /**
     * A null map is replaced by an empty one, so decorate never needs a null check. A non-null map
     * is stored by reference, so the caller's later changes show up in later decorations.
     */
    public HotelPriceCalendarDecorator(Map<String, HotelPriceCalendarItemModel> map, Context context) {
        AppMethodBeat.i(193913);
        this.context = context;
        if (map == null) {
            priceMap = new HashMap<>();
        } else {
            priceMap = map;
        }
        AppMethodBeat.o(193913);
    }

    @Override
    public void decorate(CalendarCellView calendarCellView, Date date, SelectionMode selectionMode) {
        if (PatchProxy.proxy(new Object[]{calendarCellView, date, selectionMode}, this, changeQuickRedirect, false, 31004,
                new Class[]{CalendarCellView.class, Date.class, SelectionMode.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(193915);
        if (calendarCellView.isCurrentMonth()) {
            calendarCellView.setVisibility(View.VISIBLE);
            // Map keys must use this exact zero-padded year-month-day format, or no price entry is
            // found and the cell takes the no-price branch.
            HotelPriceCalendarItemModel hotelPriceCalendarItemModel = priceMap.get(DateUtil.DateToStr(date, "yyyy-MM-dd"));
            if (hotelPriceCalendarItemModel != null) {
                // The price text is written first; the branches below may overwrite it with a
                // label. getPrice() must be non-null here.
                calendarCellView.getCheckInTextView().setText("¥" + PubFun.subZeroAndDot(hotelPriceCalendarItemModel.getPrice().doubleValue()));
                // A cell counts as check-in when it starts a range, or when it is a lone selected
                // day with no range.
                if (calendarCellView.getRangeState() == RangeState.FIRST || (calendarCellView.getRangeState() == RangeState.NONE && calendarCellView.isSelected())) {
                    calendarCellView.getCheckInTextView().setText("入住");
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, 2131101231));
                } else if (calendarCellView.getRangeState() == RangeState.LAST) {
                    calendarCellView.getCheckInTextView().setText("离店");
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, 2131101231));
                } else if (!hotelPriceCalendarItemModel.isBookableFlag()) {
                    calendarCellView.getCanBookTextView().setVisibility(View.VISIBLE);
                    calendarCellView.getCanBookTextView().setText("满房");
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, 2131100282));
                    calendarCellView.getCanBookTextView().setTextColor(AppViewUtil.getColorById(context, 2131100282));
                } else if (calendarCellView.getRangeState() == RangeState.MIDDLE) {
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, R.color.main_color));
                } else if (hotelPriceCalendarItemModel.getImportant() == 1) {
                    calendarCellView.getCheckInTextView().setTextColor(0xfffc6e51);
                } else {
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, 2131100279));
                }
            } else {
                if (calendarCellView.getRangeState() == RangeState.FIRST || (calendarCellView.getRangeState() == RangeState.NONE && calendarCellView.isSelected())) {
                    calendarCellView.getCheckInTextView().setText("入住");
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, 2131101231));
                } else if (calendarCellView.getRangeState() == RangeState.LAST) {
                    calendarCellView.getCheckInTextView().setText("离店");
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, 2131101231));
                } else if (calendarCellView.getRangeState() == RangeState.MIDDLE) {
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, R.color.main_color));
                } else {
                    calendarCellView.getCheckInTextView().setTextColor(AppViewUtil.getColorById(context, 2131100279));
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the cell's space in the grid.
            calendarCellView.setVisibility(View.INVISIBLE);
        }
        AppMethodBeat.o(193915);
    }

}
