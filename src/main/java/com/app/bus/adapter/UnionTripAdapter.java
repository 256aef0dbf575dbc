/*
 * Shows connecting cities as bookable rows, each with a formatted title, an optional travel time,
 * a price and a book button. Three format strings are read from resources by loadFormats in each
 * constructor and reused by every getView call. setCities replaces the data and refreshes; getItem
 * and getCity read through the superclass list, and getView binds the city at a position to a
 * recycled UnionViewHolder. A tap on the book button or anywhere on the row reports that row's
 * city to the OnCityClickListener if one is set. Public methods check the Robust PatchProxy first
 * and use the patched result when supported.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bus.model.BusUnionConnectCityModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class UnionTripAdapter extends GenericListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the model of the tapped row, whether the tap hit the book button or the row itself.
     */
    public interface OnCityClickListener{
        void onCityClick(BusUnionConnectCityModel city);
    }

    private OnCityClickListener listener;
    private String priceFormat;
    private String durationFormat;
    private String titleFormat;

    /**
     * Both constructors call loadFormats only after super returns, because it reads resources
     * through the inherited context field.
     */
    public UnionTripAdapter(List list, Context context) {
        super(list, context);
        AppMethodBeat.i(164883);
        loadFormats();
        AppMethodBeat.o(164883);
    }

    public UnionTripAdapter(Context context) {
        super(context);
        AppMethodBeat.i(164886);
        loadFormats();
        AppMethodBeat.o(164886);
    }

    /**
     * Must run before the first getView, since String.format throws NullPointerException when
     * given a null format.
     */
    private void loadFormats(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164894);
        // string resources for the duration, title and price formats
        durationFormat = context.getResources().getString(2131886241);
        titleFormat = context.getResources().getString(2131886246);
        priceFormat = context.getResources().getString(2131886242);
        AppMethodBeat.o(164894);
    }

    /**
     * Keeps the caller's list object rather than a copy, then notifies so the list view rebinds
     * every row.
     */
    public void setCities(List<BusUnionConnectCityModel> list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14463, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164900);
        this.list = list;
        notifyDataSetChanged();
        AppMethodBeat.o(164900);
    }

    public void setListener(OnCityClickListener l){
        listener = l;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14464, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(164907);
        int count = super.getCount();
        AppMethodBeat.o(164907);
        return count;
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14466, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(164923);
        long itemId = super.getItemId(position);
        AppMethodBeat.o(164923);
        return itemId;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14468, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        AppMethodBeat.i(164943);
        BusUnionConnectCityModel city = getCity(position);
        AppMethodBeat.o(164943);
        return city;
    }

    /**
     * Casts the raw superclass item, so the list must hold only BusUnionConnectCityModel; getItem
     * also goes through here.
     */
    public BusUnionConnectCityModel getCity(int position){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14465, new Class[]{Integer.TYPE}, BusUnionConnectCityModel.class);
        if (proxy.isSupported) {
            return (BusUnionConnectCityModel) proxy.result;
        }
        AppMethodBeat.i(164915);
        BusUnionConnectCityModel city = (BusUnionConnectCityModel) super.getItem(position);
        AppMethodBeat.o(164915);
        return city;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 14467, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(164932);
        View mView;
        UnionViewHolder viewHolder;
        // Inflate and find views only for a new row; a recycled row reuses the holder stored in
        // its tag.
        if (view == null) {
            viewHolder = new UnionViewHolder();
            mView = inflater.inflate(R.layout.item_bus_union_trip_by_city, null);
            viewHolder.bookButton = (TextView) mView.findViewById(R.id.btn_book);
            viewHolder.titleView = (TextView) mView.findViewById(R.id.union_title);
            viewHolder.titleInfoView = (TextView) mView.findViewById(R.id.union_title_info);
            viewHolder.priceView = (TextView) mView.findViewById(R.id.tv_price);
            mView.setTag(viewHolder);
        } else {
            viewHolder = (UnionViewHolder) view.getTag();
            mView = view;
        }

        final BusUnionConnectCityModel city = getCity(position);
        // A new listener is made on each bind so it captures this position's city, and reassigning
        // it on recycled rows keeps clicks on the current city. The listener field is read at
        // click time, so setListener may be called after rows are shown.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14469, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(156555);
                if (listener != null) {
                    listener.onCityClick(city);
                }
                AppMethodBeat.o(156555);
            }
        };
        viewHolder.bookButton.setOnClickListener(clickListener);
        mView.setOnClickListener(clickListener);

        viewHolder.titleView.setText(String.format(titleFormat, city.getCityName()));
        // A positive duration is split by 60 into quotient and remainder, e.g. 135 gives "2" and
        // "15" for the format. Zero or negative clears the text, so a recycled row shows nothing
        // there.
        int duration = city.getUseTime();
        if(duration > 0){
            viewHolder.titleInfoView.setText(String.format(
                    durationFormat,
                    String.valueOf(duration/60),
                    String.valueOf(duration%60)
            ));
        } else {
            viewHolder.titleInfoView.setText("");
        }
        // The price goes through String.valueOf, so the format receives a string, not a number.
        viewHolder.priceView.setText(
                String.format(priceFormat, String.valueOf(city.getPrice())));
        AppMethodBeat.o(164932);
        return mView;
    }

    /**
     * Holds one row's views; kept as the row's tag so getView skips findViewById on reuse.
     */
    public class UnionViewHolder {
        private TextView bookButton;
        private TextView titleView;
        private TextView titleInfoView;
        private TextView priceView;

        public static ChangeQuickRedirect changeQuickRedirect;

        private UnionViewHolder() {
        }
    }
}
