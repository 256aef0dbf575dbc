/*
 * Shows a bottom dialog with a wheel picker that lists trips, each row giving the two stations and
 * the start and end times cut to hours and minutes. The constructor stores the trip list, builds
 * the wheel rows from it, then wires the confirm and close buttons, so the list is in place before
 * setupWheel reads it. Row i of the wheel is built from trip i, so the confirm button hands the
 * chosen wheel position to the listener as an index into the list the caller passed in.
 */
package com.app.bus.busDialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.base.utils.DateUtil;
import com.app.base.widget.BaseBottomCustomDialog;
import com.app.main.R;

import ctrip.android.basebusiness.ui.wheel.WheelAdapter;
import ctrip.android.basebusiness.ui.wheel.WheelPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TripPickerDialog extends BaseBottomCustomDialog {
    public TripPickerDialog(@NonNull Context context,List<TripItem> m_tripItem)
    {
        super(context);
        trips = new ArrayList<>();
        // The caller's list reference is kept as is, and setupWheel reads it right after.
        this.trips = m_tripItem;
        this.context = context;
        setupWheel();
        bindClickListeners();
    }

    /**
     * Holds one trip; startTime and endTime must fit the pattern yyyy-MM-dd HH:mm:ss that
     * setupWheel parses.
     */
    public static class TripItem {
        private String fromStation="";
        private String toStation="";
        private String startTime="";
        private String endTime="";
        public TripItem( String fromStation,  String toStation,  String startTime, String endTime)
        {
            this.fromStation = fromStation;
            this.toStation = toStation;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public interface OnTripSelectedListener {
        void onSelected(int index);
    }

    private Context context;
    private List<TripItem> trips = new ArrayList<>();
    /**
     * Optional; while it is null the confirm button only dismisses the dialog.
     */
    private OnTripSelectedListener listener;

    private WheelPickerView wheelPicker;

    public void setTripSelectedListener(OnTripSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.dialog_trip_pickers;
    }

    private void bindClickListeners() {
        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel position is also the trip index, because setupWheel adds the rows in
                // list order.
                int index = wheelPicker.getCurrentItem();
                if (listener != null) {
                    listener.onSelected(index);
                }
                dismiss();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupWheel() {
        wheelPicker = (WheelPickerView) findViewById(R.id.flight_wheel);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < trips.size(); i++) {

            TripItem item = trips.get(i);

            // Both times are parsed in full, but only the HH:mm part is shown, so a start whose
            // time part is 08:30:00 appears as 08:30.
            Calendar startCalendar = DateUtil.strToCalendar(item.startTime, "yyyy-MM-dd HH:mm:ss");
            Calendar endCalendar = DateUtil.strToCalendar(item.endTime, "yyyy-MM-dd HH:mm:ss");
            Date startDate = new Date(startCalendar.getTimeInMillis());
            Date endDate = new Date(endCalendar.getTimeInMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String startT = sdf.format(startDate);
            String endT = sdf.format(endDate);
            // Six spaces separate the route from the times, so stations A and B with times 08:30
            // and 10:15 give "A - B      08:30 - 10:15".
            String value = item.fromStation+" - "+item.toStation + "      " +startT+ " - " +endT;
            values.add(value);
        }

        ListWheelAdapter adapter = new ListWheelAdapter(values);
        wheelPicker.setAdapter(adapter);
    }

    public static class ListWheelAdapter implements  WheelAdapter {

        List<String> items = new ArrayList<>();

        public ListWheelAdapter(List<String> items) {
            this.items = items;
        }

        /**
         * An index outside the list gives an empty string instead of throwing, and getItem goes
         * through here too.
         */
        public String getText(int index) {
            String result = "";
            try {
                result = items.get(index);
            } catch (IndexOutOfBoundsException ignored) {
            }
            return result;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public int indexOf(Object o) {
            return items.indexOf(o);
        }

        @Override
        public Object getItem(int i) {
            return getText(i);
        }
    }
}
