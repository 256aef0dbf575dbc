/*
 * Feeds an expandable list in which each group is a flight. A group's children are the vendor
 * prices of the FlightRadarResult stored for its position by setRadarResult. setData and clear
 * drop all stored results, because results are keyed by position and would otherwise sit under
 * whichever flight now holds that position. Vendor row clicks reach OnVendorClickListener as two
 * positions, which getVendorInfo turns back into the vendor. Views are built afresh on every call.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.model.flight.FlightUserCouponInfo;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRadarVendorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight list: a row a flight (times, airports, flight, price after the user's coupon), and under
 * a flight whose vendors were loaded, a row a vendor's price.
 */
public class FlightResultAdapter extends BaseExpandableListAdapter {

    /**
     * Told which vendor row was clicked, as the flight's group position and the vendor's child
     * position.
     */
    public interface OnVendorClickListener {
        void onVendorClick(int groupPos, int childPos);
    }

    private final Context context;
    private final boolean isRebook;
    private final boolean isSummaryPage;
    private final FlightQueryModel queryModel;
    private final List<FlightModel> flights = new ArrayList<>();
    /**
     * Vendor results keyed by flight position; a position with no entry has no children.
     */
    private final SparseArray<FlightRadarResult> radarResults = new SparseArray<>();
    private FlightUserCouponInfo couponInfo;
    private OnVendorClickListener onVendorClickListener;

    public FlightResultAdapter(Context context, List<FlightModel> flights, boolean isRebook, boolean isSummaryPage, FlightQueryModel queryModel) {
        this.context = context;
        this.isRebook = isRebook;
        this.isSummaryPage = isSummaryPage;
        this.queryModel = queryModel;
        setData(flights);
    }

    public void setData(List<FlightModel> list) {
        // Clearing the adapter's own list and then copying from it would leave it empty, so the
        // copy is skipped when handed that same list.
        if (list != flights) {
            flights.clear();
            if (list != null) {
                flights.addAll(list);
            }
        }
        // Radar results are dropped even when the flights are kept; unlike clear, this method asks
        // for no redraw.
        radarResults.clear();
    }

    public void clear() {
        flights.clear();
        radarResults.clear();
        notifyDataSetChanged();
    }

    public FlightModel getFlight(int position) {
        return flights.get(position);
    }

    public void setCouponInfo(FlightUserCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Storing the result and redrawing makes that flight's vendor rows appear under it when the
     * group is expanded.
     */
    public void setRadarResult(int groupPosition, FlightRadarResult result) {
        radarResults.put(groupPosition, result);
        notifyDataSetChanged();
    }

    public FlightRadarVendorInfo getVendorInfo(int groupPosition, int childPosition) {
        // Needs a stored result for the group; getChildrenCount reports no children without one,
        // so the list asks only for vendors that exist.
        return radarResults.get(groupPosition).getVendorPriceInfos().get(childPosition);
    }

    public void setOnVendorClickListener(OnVendorClickListener listener) {
        this.onVendorClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return flights.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        FlightRadarResult result = radarResults.get(groupPosition);
        // A missing result and a result with a null vendor list both count as no children.
        return result == null || result.getVendorPriceInfos() == null ? 0 : result.getVendorPriceInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return flights.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getVendorInfo(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and these change whenever the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FlightModel flight = flights.get(groupPosition);
        LinearLayout row = newRow();
        // Stop type 1 shows 经停 and 2 shows 中转; any other value shows nothing.
        String stop = flight.getStopType() == 1 ? " 经停" : flight.getStopType() == 2 ? " 中转" : "";
        // The coupon is not taken off on a rebook. Example: an adult price of 800 with a 50 coupon
        // shows ¥750, or ¥800 when rebooking or when there is no coupon info.
        double price = flight.getAdultPrice() - (couponInfo == null || isRebook ? 0 : couponInfo.getCouponPrice());
        // A null airport name, terminal or other part adds nothing, because text turns null into
        // the empty string.
        addText(row, time(flight.getDepartTime()) + " " + text(flight.getDepartAirportName()) + text(flight.getDepartTerminal())
                + " — " + time(flight.getArriveTime()) + " " + text(flight.getArriveAirportName()) + text(flight.getArriveTerminal())
                + "   ¥" + PubFun.subZeroAndDot(price), 15);
        addText(row, text(flight.getAirlineName()) + text(flight.getFlightNumber()) + stop + " " + text(flight.getCostTime())
                + (flight.isCodeShared() ? " 共享" : ""), 12);
        return row;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FlightRadarVendorInfo vendor = getVendorInfo(groupPosition, childPosition);
        LinearLayout row = newRow();
        // The tag description and its two spaces are added only when the description is not null.
        addText(row, text(vendor.getVendorName()) + "   ¥" + PubFun.subZeroAndDot(vendor.getPrice())
                + (vendor.getTagDesc() == null ? "" : "  " + vendor.getTagDesc()), 13);
        // The whole vendor row is the click target; both positions are captured when the row is
        // built.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVendorClickListener != null) {
                    onVendorClickListener.onVendorClick(groupPosition, childPosition);
                }
            }
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = PubFun.dip2px(context, 12);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        return row;
    }

    private void addText(LinearLayout row, String text, int sizeDp) {
        TextView view = new TextView(context);
        view.setText(text);
        // The one-argument setTextSize takes scaled-pixel units.
        view.setTextSize(sizeDp);
        row.addView(view);
    }

    /**
     * Times are expected as yyyy-MM-dd HH:mm:ss, and only the hour and minute are shown.
     */
    private static String time(String dateTime) {
        return DateUtil.formatDate(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
