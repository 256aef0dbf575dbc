/*
 * Feeds a list of TransferCityModel items to an AdapterView, drawing each row with a
 * TransferCityViewHolder over the list_item_transfer_city layout. setCities swaps the backing list
 * by reference without notifying, so a caller has to call notifyDataSetChanged afterward. getCount
 * reads the list for the row count, and getView passes each item from getItem to the holder's
 * updateData.
 */
package com.app.train.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.base.adapter.viewholder.ZTBaseViewHolder;
import com.app.base.model.tranfer.TransferCityModel;
import com.app.main.R;
import com.app.train.main.adapter.holder.TransferCityViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class TransferCityAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<TransferCityModel> cities;
    private Context context;
    private LayoutInflater layoutInflater;

    public TransferCityAdapter(Context context){
        AppMethodBeat.i(19771);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        AppMethodBeat.o(19771);
    }

    public List<TransferCityModel> getCities() {
        return cities;
    }

    public void setCities(List<TransferCityModel> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36250, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(19779);
        // A null list and an empty list both count as 0 rows, so the list can stay unset until
        // data arrives.
        if(cities != null && cities.size() > 0){
            int size = cities.size();
            AppMethodBeat.o(19779);
            return size;
        }else{
            AppMethodBeat.o(19779);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36251, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(19783);
        Object obj = cities.get(position);
        AppMethodBeat.o(19783);
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 36252, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(19802);
        ZTBaseViewHolder holder;
        View view;
        // A new row creates the holder and stores it as the view's tag. A recycled row gets the
        // holder back from that tag, which works because every view this adapter returns was
        // tagged here.
        if(convertView == null){
            holder = new TransferCityViewHolder(context, parent, R.layout.list_item_transfer_city);
            view = holder.getItemView();
            view.setTag(holder);
        }else{
            holder = (ZTBaseViewHolder)convertView.getTag();
            view = convertView;
        }
        // Data is rebound on every call, because a recycled view still shows the item it last
        // held.
        holder.updateData(position,getItem(position));
        AppMethodBeat.o(19802);
        return view;
    }

}
