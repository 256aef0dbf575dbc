/*
 * Backs a list of past flight searches: callers fill it through setItems, read rows through
 * getModel, and remove or clear rows, and each change is followed by notifyDataSetChanged so the
 * list redraws. getView binds one FlightSearchHistoryModel per row into a reused view, caching the
 * row's child views in a HistoryItemHolder stored as the view's tag. Round-trip rows show an extra
 * return-date block, and the first row drops its divider. Most methods first ask PatchProxy
 * whether to return its result instead of running the body, and wrap the body in AppMethodBeat.i/o
 * calls that carry a per-method number.
 */
package com.app.flight.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.model.flight.FlightSearchHistoryModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.StringUtil;
import com.app.flight.main.helper.FlightPriceHelper;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class FlightHistoryListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty, so getCount returns 0 before any setItems call. setItems swaps in the caller's
     * own list reference rather than a copy.
     */
    private List<FlightSearchHistoryModel> items = new ArrayList<>();

    public Context context;
    private LayoutInflater inflater;

    public FlightHistoryListAdapter(Context context) {
        AppMethodBeat.i(51988);
        this.context = context;
        // The inflater is looked up once here and reused by getView for every new row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(51988);
    }

    public void clear() {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body. The same check opens the other methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28620, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(52002);
        this.items.clear();
        this.notifyDataSetChanged();
        AppMethodBeat.o(52002);
    }

    public FlightSearchHistoryModel getModel(int index){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 28619, new Class[]{Integer.TYPE}, FlightSearchHistoryModel.class);
        if (proxyResult.isSupported) {
            return (FlightSearchHistoryModel) proxyResult.result;
        }
        AppMethodBeat.i(51994);
        // An index outside 0..getCount()-1 throws IndexOutOfBoundsException, and both getItem and
        // getView rely on this lookup.
        FlightSearchHistoryModel model = this.items.get(index);
        AppMethodBeat.o(51994);
        return model;
    }

    public void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28621, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(52006);
        // Removing by index shifts every later row down by one, so getView recomputes which row is
        // first on the redraw.
        this.items.remove(position);
        this.notifyDataSetChanged();
        AppMethodBeat.o(52006);
    }

    public void setItems(List<FlightSearchHistoryModel> values) {
        if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 28622, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(52009);
        // The list must not be null, since getCount calls size on it. Because the reference is
        // kept, later changes the caller makes to this list appear at the next redraw.
        this.items = values;
        this.notifyDataSetChanged();
        AppMethodBeat.o(52009);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28618, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(51991);
        int size = this.items.size();
        AppMethodBeat.o(51991);
        return size;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28624, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        AppMethodBeat.i(52060);
        FlightSearchHistoryModel model = getModel(position);
        AppMethodBeat.o(52060);
        return model;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they change after removeItem or setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 28623, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(52058);
        HistoryItemHolder holder;
        FlightSearchHistoryModel model = getModel(position);
        // Only a fresh row is inflated and has its child views looked up. A reused convertView
        // already carries its holder as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_flight_history, null);
            holder = new HistoryItemHolder();
            holder.fromCityText = (TextView) convertView.findViewById(R.id.txtFrom);
            holder.toCityText = (TextView) convertView.findViewById(R.id.txtTo);
            holder.flightIconFrom = (TextView) convertView.findViewById(R.id.flight_icon_from);
            holder.flightIconRound = (TextView) convertView.findViewById(R.id.flight_icon_round);
            holder.fromDateText = (TextView) convertView.findViewById(R.id.txt_flight_from_date);
            holder.roundDateText = (TextView) convertView.findViewById(R.id.txt_flight_round_from_date);
            holder.roundLayout = convertView.findViewById(R.id.lay_flight_round);
            holder.divider = convertView.findViewById(R.id.line);
            holder.priceText = (TextView) convertView.findViewById(R.id.txt_price);

            // Keeping the holder on the view lets later rebinds skip every findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (HistoryItemHolder) convertView.getTag();
        }

        // A price of 0 or less writes empty text, so a reused row never keeps another row's price.
        holder.priceText.setText(model.getAdultPrice() > 0 ? FlightPriceHelper.formatPrice(context, model.getAdultPrice()) : "");
        holder.fromCityText.setText(model.getDepartCityName());
        holder.toCityText.setText(model.getArriveCityName());

        // The depart date is converted by the two given patterns from year-month-day to month-day
        // form, then followed by a space and the weekday text from DateUtil.getWeek.
        holder.fromDateText.setText(DateUtil.formatDate(model.getDepartDate(), "yyyy-MM-dd", "MM-dd") + " " + DateUtil.getWeek(model.getDepartDate()));

        // round-trip details only when a return date exists
        if (StringUtil.strIsNotEmpty(model.getReturnDate())) {
            holder.roundLayout.setVisibility(View.VISIBLE);
            holder.flightIconFrom.setVisibility(View.VISIBLE);
            // The return date uses the same month-day plus weekday format as the depart date.
            holder.roundDateText.setText(DateUtil.formatDate(model.getReturnDate(), "yyyy-MM-dd", "MM-dd") + " " + DateUtil.getWeek(model.getReturnDate()));
        } else {
            // Both branches set visibility because a reused view may still show the round-trip
            // block from an earlier row.
            holder.roundLayout.setVisibility(View.GONE);
            holder.flightIconFrom.setVisibility(View.GONE);
        }

        // Only the top row hides its divider. For example, after removeItem(0) the old row 1
        // becomes position 0 and loses its divider on the redraw.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        AppMethodBeat.o(52058);
        return convertView;
    }

    /**
     * Holds the child views of one inflated row. getView fills the fields once and reads them on
     * every rebind.
     */
    public static class HistoryItemHolder {
        TextView flightIconFrom;
        TextView flightIconRound;
        View divider;

        View roundLayout;
        TextView fromCityText;
        TextView toCityText;
        TextView fromDateText;
        TextView roundDateText;

        TextView priceText;
    }
}
