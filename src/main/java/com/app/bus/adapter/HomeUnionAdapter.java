/*
 * Shows a list of HomeRecomConfigModel entries, each row with a logo loaded from a URL and a text
 * label. setItems swaps in the list and asks for a redraw. getCount and getItem treat a missing
 * list as having no rows, and getView binds each row through a view holder kept in the row view's
 * tag.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.utils.ImageLoader;
import com.app.bus.model.HomeRecomConfigModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class HomeUnionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Stays null until setItems is called, and getCount returns 0 in that state.
     */
    private ArrayList<HomeRecomConfigModel> items;
    private LayoutInflater inflater;

    public class HomeUnionViewHolder {
        public TextView label;
        public ImageView logo;

        public HomeUnionViewHolder() {
        }
    }

    /**
     * No items are set here; the adapter shows zero rows until setItems is called.
     */
    public HomeUnionAdapter(Context context) {
        AppMethodBeat.i(176092);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        AppMethodBeat.o(176092);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show on the
     * next redraw.
     */
    public void setItems(ArrayList<HomeRecomConfigModel> items) {
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 14559, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(176095);
            this.items = items;
            notifyDataSetChanged();
            AppMethodBeat.o(176095);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14560, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(176102);
        if (this.items == null) {
            AppMethodBeat.o(176102);
            return 0;
        }
        int size = this.items.size();
        AppMethodBeat.o(176102);
        return size;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14561, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(176106);
        // Only a null list or a position at or past the size gives null; a negative position still
        // reaches ArrayList.get and throws.
        if (this.items == null || position >= this.items.size()) {
            AppMethodBeat.o(176106);
            return null;
        }
        Object obj = this.items.get(position);
        AppMethodBeat.o(176106);
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeUnionViewHolder homeUnionViewHolder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14562, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(176119);
        HomeRecomConfigModel model = (HomeRecomConfigModel) getItem(position);
        // Inflation and view lookups happen only for new row views; recycled views bring their
        // holder back through the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.bus_home_union_item, null);
            homeUnionViewHolder = new HomeUnionViewHolder();
            homeUnionViewHolder.label = (TextView) convertView.findViewById(R.id.tvTabUnion);
            homeUnionViewHolder.logo = (ImageView) convertView.findViewById(R.id.ivTabUnion);
            convertView.setTag(homeUnionViewHolder);
        } else {
            homeUnionViewHolder = (HomeUnionViewHolder) convertView.getTag();
        }
        // The logo view is passed to ImageLoader with getImgUrl02 as its source, and the label is
        // overwritten with getPnm on every bind, so a recycled row loses the previous entry's
        // text.
        ImageLoader.getInstance(this.context).display(homeUnionViewHolder.logo, model.getImgUrl02());
        homeUnionViewHolder.label.setText(model.getPnm());
        AppMethodBeat.o(176119);
        return convertView;
    }
}
