/*
 * Shows stations for selection; a station flagged as first of its city also shows the city name
 * above it. setStations sets the list and the listener together. getView makes this adapter the
 * click handler of each name view, so onClick can read the tapped text back and pass it on. Each
 * method first asks the Robust PatchProxy whether a patch handles it, and AppMethodBeat marks
 * entry and exit for Matrix tracing.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bus.model.CityToStation;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class StationAdapter extends GenericListAdapter<CityToStation.Station> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnStationSelectListener selectListener;

    /**
     * The list reference is replaced without calling notifyDataSetChanged here, so the view is not
     * told of the new stations by this method.
     */
    public void setStations(ArrayList<CityToStation.Station> list, OnStationSelectListener listener) {
        this.list = list;
        this.selectListener = listener;
    }

    public StationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14454, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(155057);
        // A new row is inflated on every call and convertView is not used; the holder only groups
        // the two views locally and is never set as a tag.
        StationViewHolder holder = new StationViewHolder();
        CityToStation.Station station = getItem(position);
        View view = inflater.inflate(R.layout.layout_item_station, null);
        holder.alphaView = (TextView) view.findViewById(R.id.alpha);
        holder.stationNameView = (TextView) view.findViewById(R.id.stationName);

        // Only rows flagged isFirst show the city name as a header; other rows use GONE so the
        // header takes no space.
        if (station.isFirst) {
            holder.alphaView.setText(station.cityName);
            holder.alphaView.setVisibility(View.VISIBLE);
        } else {
            holder.alphaView.setVisibility(View.GONE);
        }
        holder.stationNameView.setText(station.stationName);
        holder.stationNameView.setOnClickListener(this);
        AppMethodBeat.o(155057);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14455, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(155065);
        // The cast holds because this listener is set only on stationNameView; its shown station
        // name is the string passed on.
        if (selectListener != null) {
            TextView stationName = (TextView) v;
            selectListener.onStationSelected(stationName.getText().toString());
        }
        AppMethodBeat.o(155065);
    }

    public interface OnStationSelectListener {
        void onStationSelected(String city);
    }

    public class StationViewHolder {
        TextView alphaView;
        TextView stationNameView;

        private StationViewHolder() {
        }
    }
}
