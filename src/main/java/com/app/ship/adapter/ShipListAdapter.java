/*
 * Shows a list of ship sailings, one row per ShipBaseInfo, with times, stations, duration, price
 * and ship name. setShips copies the given list into the adapter's own list and notifies the view,
 * and getCount, getItem and getView read from that copy. getView styles each row by is_bookable:
 * bookable sailings get dark times and a price in the main colour, while others are greyed out and
 * show the item's button_name as a status. An extra-day marker appears when DateUtil.compareDay
 * between departure and arrival returns a positive number.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.app.main.R;
import com.app.ship.model.apiShipList.ShipBaseInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class ShipListAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter: setShips refills this same list object instead of keeping the
     * caller's, so later changes to the caller's list do not reach the view.
     */
    private ArrayList<ShipBaseInfo> shipList = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

    public ShipListAdapter(Context paramContext) {
        AppMethodBeat.i(81589);
        this.context = paramContext;
        this.inflater = LayoutInflater.from(paramContext);
        AppMethodBeat.o(81589);
    }

    /**
     * A null argument is treated as an empty list, so the view shows no rows. clear then addAll
     * copies the elements before notifying.
     */
    public void setShips(ArrayList<ShipBaseInfo> paramArrayList) {
        if (PatchProxy.proxy(new Object[]{paramArrayList}, this, changeQuickRedirect, false, 34903, new Class[]{ArrayList.class},
                Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(81619);
        ArrayList localArrayList = paramArrayList;
        if (paramArrayList == null)
            localArrayList = new ArrayList();
        this.shipList.clear();
        this.shipList.addAll(localArrayList);
        notifyDataSetChanged();
        AppMethodBeat.o(81619);
    }

    /**
     * A plain ArrayList.get, so positions outside 0..size-1 throw.
     */
    public ShipBaseInfo getShipInfo(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false,
                34902, new Class[]{Integer.TYPE}, ShipBaseInfo.class);
        if (result.isSupported) {
            return (ShipBaseInfo) result.result;
        }
        AppMethodBeat.i(81606);
        ShipBaseInfo localShipBaseInfo = this.shipList.get(paramInt);
        AppMethodBeat.o(81606);
        return localShipBaseInfo;
    }

    /**
     * The size of the adapter's own list, which setShips never replaces or sets to null.
     */
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34901, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(81598);
        int i = this.shipList.size();
        AppMethodBeat.o(81598);
        return i;
    }

    /**
     * Delegates to getShipInfo, so both return the same element for a position.
     */
    public Object getItem(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false,
                34905, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(81700);
        ShipBaseInfo localShipBaseInfo = getShipInfo(paramInt);
        AppMethodBeat.o(81700);
        return localShipBaseInfo;
    }

    /**
     * The position doubles as the row id.
     */
    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt), paramView, paramViewGroup}, this,
                changeQuickRedirect, false, 34904, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(81695);
        ShipBaseInfo localShipBaseInfo = getShipInfo(paramInt);
        ViewHolder2 localViewHolder2;
        if (paramView == null) {
            // Inflated with a null parent. The holder caching the eleven looked-up views is stored
            // as the tag, so recycled rows skip findViewById.
            paramView = this.inflater.inflate(R.layout.ship_list_item, null);
            localViewHolder2 = new ViewHolder2();
            localViewHolder2.container = ((LinearLayout) paramView.findViewById(R.id.query_item_con));
            localViewHolder2.fromTimeTv = ((TextView) paramView.findViewById(R.id.from_time_tv));
            localViewHolder2.fromStationTv = ((TextView) paramView.findViewById(R.id.from_station_tv));
            localViewHolder2.timeUsedTv = ((TextView) paramView.findViewById(R.id.time_used_tv));
            localViewHolder2.toTimeTv = ((TextView) paramView.findViewById(R.id.to_time_tv));
            localViewHolder2.extraDayTv = ((TextView) paramView.findViewById(R.id.extra_day_tv));
            localViewHolder2.toStationTv = ((TextView) paramView.findViewById(R.id.to_station_tv));
            localViewHolder2.priceTv = ((TextView) paramView.findViewById(R.id.price_tv));
            localViewHolder2.priceIndicatorTv = ((TextView) paramView.findViewById(R.id.price_indicator_tv));
            localViewHolder2.shipNameTv = ((TextView) paramView.findViewById(R.id.ship_name_tv));
            localViewHolder2.shipStatusTv = ((TextView) paramView.findViewById(R.id.ship_status_tv));
            paramView.setTag(localViewHolder2);
        } else {
            localViewHolder2 = (ViewHolder2) paramView.getTag();
        }
        int i;
        Drawable localDrawable;
        // Only the exact string "1" counts as bookable; any other value, including null, takes the
        // greyed-out branch. The colour i picked in either branch is applied after the branch to
        // the station, duration and ship name texts.
        if ("1".equals(localShipBaseInfo.is_bookable)) {
            i = Color.parseColor("#999999");
            localViewHolder2.fromTimeTv.setTextColor(Color.parseColor("#111111"));
            localViewHolder2.toTimeTv.setTextColor(Color.parseColor("#111111"));
            localViewHolder2.priceIndicatorTv
                    .setTextColor(AppViewUtil.getColorById(this.context, cn.suanya.ticket.R.color.main_color));
            localViewHolder2.priceTv
                    .setTextColor(AppViewUtil.getColorById(this.context, cn.suanya.ticket.R.color.main_color));
            // Status text set in the other branch stays on a recycled view but is hidden.
            localViewHolder2.shipStatusTv.setVisibility(View.GONE);
            localDrawable = this.context.getResources().getDrawable(R.drawable.bg_white_solid_3_corner);
        } else {
            // Unbookable rows use one grey, #cdcdcd, for the times and price as well as for the
            // texts coloured after the branch, and they show button_name as the status text.
            i = Color.parseColor("#cdcdcd");
            localViewHolder2.fromTimeTv.setTextColor(i);
            localViewHolder2.toTimeTv.setTextColor(i);
            localViewHolder2.priceIndicatorTv.setTextColor(i);
            localViewHolder2.priceTv.setTextColor(i);
            localViewHolder2.shipStatusTv.setText(localShipBaseInfo.button_name);
            localViewHolder2.shipStatusTv.setVisibility(View.VISIBLE);
            localDrawable = this.context.getResources().getDrawable(R.drawable.bg_white_solid_3_corner);
        }
        // View.setBackground exists from API 16, so older devices fall back to
        // setBackgroundDrawable, which does the same there.
        if (Build.VERSION.SDK_INT >= 16) {
            localViewHolder2.container.setBackground(localDrawable);
        } else {
            localViewHolder2.container.setBackgroundDrawable(localDrawable);
        }
        localViewHolder2.fromStationTv.setTextColor(i);
        localViewHolder2.timeUsedTv.setTextColor(i);
        localViewHolder2.toStationTv.setTextColor(i);
        localViewHolder2.shipNameTv.setTextColor(i);
        localViewHolder2.fromTimeTv.setText(localShipBaseInfo.from_time);
        localViewHolder2.fromStationTv.setText(localShipBaseInfo.from_station_name);
        // The duration is prefixed with "约" (about).
        localViewHolder2.timeUsedTv.setText("约" + localShipBaseInfo.use_time_fmt);
        localViewHolder2.toStationTv.setText(localShipBaseInfo.to_station_name);
        localViewHolder2.priceTv.setText(localShipBaseInfo.firstSeatPrice);
        localViewHolder2.shipNameTv.setText(localShipBaseInfo.ship_name);
        // Both ends are built as date, space, time and ":00" seconds before DateUtil.compareDay
        // runs. A positive result n is shown as "(+n)", so 1 gives "(+1)", while zero or a
        // negative result hides the label. paramInt is reused to hold this result, since the
        // position is no longer needed.
        paramInt = DateUtil.compareDay(localShipBaseInfo.from_date + " " + localShipBaseInfo.from_time + ":00",
                localShipBaseInfo.to_date + " " + localShipBaseInfo.to_time + ":00");
        if (paramInt > 0) {
            localViewHolder2.extraDayTv.setText("(+" + paramInt + ")");
            localViewHolder2.extraDayTv.setVisibility(View.VISIBLE);
        } else {
            localViewHolder2.extraDayTv.setVisibility(View.GONE);
        }
        localViewHolder2.toTimeTv.setText(localShipBaseInfo.to_time);
        AppMethodBeat.o(81695);
        return paramView;
    }

    /**
     * The fields are public and set once when a row is inflated. getView rewrites their text and
     * colours on every bind.
     */
    public static class ViewHolder2 {
        public LinearLayout container;
        public TextView extraDayTv;
        public TextView fromStationTv;
        public TextView fromTimeTv;
        public TextView priceIndicatorTv;
        public TextView priceTv;
        public TextView shipNameTv;
        public TextView shipStatusTv;
        public TextView timeUsedTv;
        public TextView toStationTv;
        public TextView toTimeTv;
    }
}
