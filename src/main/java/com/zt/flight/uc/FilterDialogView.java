/*
 * Builds the flight list's filter as groups of check boxes, one group per condition, in a scroll
 * area above a confirm button. Each group reads and writes a live HashSet owned by
 * FilterDialogController, so a tap changes the choice at once, not on confirm. An empty set means
 * no restriction, and it shows as the "不限" box being checked. The controller needs init() before
 * refresh() or show(). The setters store options and choices, refresh() rebuilds the groups from
 * them, and confirm hands copies of all seven sets to the listener.
 */
package com.zt.flight.uc;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The flight list's filter: one group of options a condition (depart time, airline, cabin, aircraft,
 * airports, stops), "不限" standing for no choice. FilterDialogController shows it at the bottom.
 */
public class FilterDialogView extends LinearLayout {

    /**
     * DEPART_TIMES and AIRCRAFTS already start with ANY. CABINS does not, so the cabin group has
     * no "no choice" box. Server-supplied lists get ANY in front through withAny() in refresh().
     */
    static final String ANY = "不限";
    static final List<String> DEPART_TIMES = Arrays.asList(ANY, "00:00--06:00", "06:00--12:00", "12:00--18:00", "18:00--24:00");
    static final List<String> CABINS = Arrays.asList("经济舱", "公务/头等舱");
    static final List<String> AIRCRAFTS = Arrays.asList(ANY, "大机型", "中机型", "小机型");

    /**
     * Holds the group titles and boxes inside the scroll view. clear() and addGroup() work only on
     * this layout, so the confirm button below is never removed.
     */
    private final LinearLayout groups;
    private final Button confirmButton;

    public FilterDialogView(Context context) {
        this(context, null);
    }

    public FilterDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        ScrollView scrollView = new ScrollView(context);
        groups = new LinearLayout(context);
        groups.setOrientation(VERTICAL);
        int padding = PubFun.dip2px(context, 12);
        groups.setPadding(padding, padding, padding, padding);
        scrollView.addView(groups);
        // The scroll area has a fixed 360dp height, so long lists scroll while the confirm button
        // stays visible under them.
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PubFun.dip2px(context, 360)));
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        addView(confirmButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void clear() {
        groups.removeAllViews();
    }

    /** Adds a group whose boxes mirror selected: checking a box adds its option, and "不限" clears the others. */
    void addGroup(String title, List<String> options, final HashSet<String> selected) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        groups.addView(titleView);
        // Each box's listener resyncs every box in this list. The list is complete by the time any
        // click can happen, because clicks come only after the loop ends.
        final List<CheckBox> boxes = new ArrayList<>();
        for (final String option : options) {
            final CheckBox box = new CheckBox(getContext());
            box.setText(option);
            // ANY is never kept in the set, since checking it clears the set. So its box is
            // checked whenever the set is empty.
            box.setChecked(selected.contains(option) || (ANY.equals(option) && selected.isEmpty()));
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (box.isChecked()) {
                        // Checking ANY adds it and then clears the whole set. For example,
                        // {"06:00--12:00"} becomes {}, which checks only the ANY box.
                        selected.add(option);
                        if (ANY.equals(option)) {
                            selected.clear();
                        } else {
                            // Picking a real option drops ANY. After the resync this also unchecks
                            // the ANY box, because the set is no longer empty.
                            selected.remove(ANY);
                        }
                    } else {
                        // Unchecking the last real option leaves the set empty, so the resync
                        // checks ANY again. Unchecking ANY itself leaves an empty set unchanged,
                        // and the box comes straight back checked.
                        selected.remove(option);
                    }
                    // One tap can change several boxes (ANY clears all others, and a real option
                    // unchecks ANY), so every box is set again from the set.
                    for (CheckBox other : boxes) {
                        String text = other.getText().toString();
                        other.setChecked(selected.contains(text) || (ANY.equals(text) && selected.isEmpty()));
                    }
                }
            });
            boxes.add(box);
            groups.addView(box);
        }
    }

    void setOnConfirmListener(OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /** Holds the filter's options and choices, shows the view in a bottom dialog and hands the choices back on confirm. */
    public static class FilterDialogController {

        /**
         * Receives the choices in this order: depart times, arrive airports, depart airports,
         * airlines, aircraft, cabins, stops. This differs from the order the groups are shown in.
         */
        public interface FilterDialogListener {
            void onFilterConfirmed(HashSet<String> departTimes, HashSet<String> arriveAirports, HashSet<String> departAirports,
                                   HashSet<String> airlines, HashSet<String> aircrafts, HashSet<String> cabins, HashSet<String> stops);
        }

        public interface FilterDialogCallback {
            void onDateSelected(String date);
        }

        private final Context context;
        private final FilterDialogListener listener;
        private final FilterDialogCallback callback;
        private Dialog dialog;
        private FilterDialogView view;
        private String fromStation;
        private String toStation;
        private List<String> airlines = new ArrayList<>();
        private List<String> departAirports = new ArrayList<>();
        private List<String> arriveAirports = new ArrayList<>();
        private List<String> stopTypes = new ArrayList<>();
        private final HashSet<String> airlineChoices = new HashSet<>();
        private final HashSet<String> cabinChoices = new HashSet<>();
        private final HashSet<String> aircraftChoices = new HashSet<>();
        private final HashSet<String> departAirportChoices = new HashSet<>();
        private final HashSet<String> departTimeChoices = new HashSet<>();
        private final HashSet<String> arriveAirportChoices = new HashSet<>();
        private final HashSet<String> stopChoices = new HashSet<>();

        /**
         * Only stores its arguments. The view and the dialog are built later by init().
         */
        public FilterDialogController(Context context, FilterDialogListener listener, FilterDialogCallback callback) {
            this.context = context;
            this.listener = listener;
            this.callback = callback;
        }

        /**
         * Must run before refresh(), show() or any confirm tap, because those use view and dialog,
         * which stay null until here.
         */
        public void init() {
            view = new FilterDialogView(context);
            view.setOnConfirmListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first. The listener then gets new HashSets, so later taps
                    // in the dialog cannot change what it was handed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onFilterConfirmed(new HashSet<>(departTimeChoices), new HashSet<>(arriveAirportChoices),
                                new HashSet<>(departAirportChoices), new HashSet<>(airlineChoices), new HashSet<>(aircraftChoices),
                                new HashSet<>(cabinChoices), new HashSet<>(stopChoices));
                    }
                }
            });
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            // getWindow() can return null. When it does, the bottom gravity and full-width layout
            // are skipped.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        public void setStations(String fromStation, String toStation) {
            this.fromStation = fromStation;
            this.toStation = toStation;
        }

        /**
         * Each setter keeps the option list as given and copies the choices into the controller's
         * own set. Neither shows on screen until refresh() runs.
         */
        public void setAirlines(List<String> airlines, HashSet<String> selected) {
            this.airlines = airlines;
            replace(airlineChoices, selected);
        }

        public void setCabins(HashSet<String> selected) {
            replace(cabinChoices, selected);
        }

        public void setAircraftTypes(HashSet<String> selected) {
            replace(aircraftChoices, selected);
        }

        public void setDepartAirports(List<String> airports, HashSet<String> selected) {
            this.departAirports = airports;
            replace(departAirportChoices, selected);
        }

        public void setDepartTimes(HashSet<String> selected) {
            replace(departTimeChoices, selected);
        }

        public void setArriveAirports(List<String> airports, HashSet<String> selected) {
            this.arriveAirports = airports;
            replace(arriveAirportChoices, selected);
        }

        public void setStopTypes(List<String> stopTypes, HashSet<String> selected) {
            this.stopTypes = stopTypes;
            replace(stopChoices, selected);
        }

        /** Rebuilds the groups from the options and choices set since. */
        public void refresh() {
            view.clear();
            view.addGroup("起飞时段", DEPART_TIMES, departTimeChoices);
            view.addGroup("航空公司", withAny(airlines), airlineChoices);
            view.addGroup("舱位", CABINS, cabinChoices);
            view.addGroup("机型", AIRCRAFTS, aircraftChoices);
            view.addGroup("起飞机场" + (fromStation == null ? "" : "(" + fromStation + ")"), withAny(departAirports), departAirportChoices);
            view.addGroup("降落机场" + (toStation == null ? "" : "(" + toStation + ")"), withAny(arriveAirports), arriveAirportChoices);
            view.addGroup("直飞/中转", withAny(stopTypes), stopChoices);
        }

        public void show() {
            dialog.show();
        }

        /**
         * Returns a new list with ANY first, followed by the given options. The input list is left
         * as it is.
         */
        private static List<String> withAny(List<String> options) {
            List<String> list = new ArrayList<>();
            list.add(ANY);
            list.addAll(options);
            return list;
        }

        /**
         * Empties target and then fills it from source, keeping the same set object the view's
         * listeners hold.
         */
        private static void replace(HashSet<String> target, HashSet<String> source) {
            target.clear();
            target.addAll(source);
        }
    }
}
