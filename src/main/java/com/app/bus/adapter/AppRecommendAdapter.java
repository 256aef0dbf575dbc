/*
 * Backs a list view with recommended-app rows, each showing a remote icon, a title and a
 * description taken from an AppRecommendModel. Callers fill the internal list with addItems,
 * choosing whether to redraw at once, and can remove single rows or empty the list. getView reads
 * each row's model through getModel and recycles rows through a holder kept in the row's tag, so
 * the child views are looked up once per inflated row. Each proxied method first hands its
 * arguments to PatchProxy and returns the redirect's result when it is marked supported;
 * AppMethodBeat.i and AppMethodBeat.o bracket the rest of the body for tracing.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.model.AppRecommendModel;
import com.app.base.uc.RemoteImageView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendAdapter extends BaseAdapter {
    /**
     * Shared by all instances; every proxied method passes it to PatchProxy and runs its own body
     * only when the returned result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows in display order; getModel, getView and removeItem index straight into this list, so a
     * position outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    private ArrayList<AppRecommendModel> items = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Holds the row's child views so a recycled row skips findViewById; one instance lives in each
     * inflated row's tag.
     */
    public class RecommendViewHolder {
        public RemoteImageView iconView;
        public TextView descView;
        public TextView nameView;

        public RecommendViewHolder() {
        }
    }

    public Context context;

    public AppRecommendAdapter(Context context) {
        AppMethodBeat.i(185492);
        this.context = context;
        // Fetched once and reused by every getView call that has to inflate a new row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(185492);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14324, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(185494);
        int size = this.items.size();
        AppMethodBeat.o(185494);
        return size;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int position) {
        // Ids are positions, so after removeItem every later row reports an id one lower than
        // before.
        return (long) position;
    }

    public AppRecommendModel getModel(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14325, new Class[]{Integer.TYPE}, AppRecommendModel.class);
        if (result.isSupported) {
            return (AppRecommendModel) result.result;
        }
        AppMethodBeat.i(185498);
        AppRecommendModel model = this.items.get(pos);
        AppMethodBeat.o(185498);
        return model;
    }

    /**
     * Empties the rows without calling notifyDataSetChanged, so the list keeps its old rows on
     * screen until something triggers a redraw.
     */
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14326, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(185505);
            this.items.clear();
            AppMethodBeat.o(185505);
        }
    }

    public void removeItem(int pos) {
        if (!PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14327, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(185511);
            // The int argument selects List.remove(int index), so this drops the row at pos rather
            // than looking for an equal object.
            this.items.remove(pos);
            notifyDataSetChanged();
            AppMethodBeat.o(185511);
        }
    }

    public void addItems(List<AppRecommendModel> models, boolean isNotify) {
        if (!PatchProxy.proxy(new Object[]{models, new Byte(isNotify ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14328, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(185515);
            // A null list is ignored and never redraws; an empty list adds nothing but still
            // redraws when isNotify is true.
            if (models != null) {
                this.items.addAll(models);
                // Passing false lets a caller make several additions and redraw once at the end.
                if (isNotify) {
                    notifyDataSetChanged();
                }
            }
            AppMethodBeat.o(185515);
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14330, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(185526);
        // Shares getModel's lookup, so both accessors agree and both throw on a bad position.
        AppRecommendModel model = getModel(pos);
        AppMethodBeat.o(185526);
        return model;
    }

    @Override // android.widget.Adapter
    public View getView(int pos, View view, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos), view, parent}, this, changeQuickRedirect, false, 14329, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(185522);
        AppRecommendModel model = getModel(pos);
        RecommendViewHolder holder = null;
        // With no view to recycle, inflate a new row, find its three children once and keep them
        // in the tag; a recycled row carries the holder set by an earlier call.
        if (view == null) {
            // With a null root, the layout root's own layout_ attributes are not applied when
            // inflating.
            view = this.inflater.inflate(R.layout.list_item_app_recommend, null);
            holder = new RecommendViewHolder();
            holder.iconView = (RemoteImageView) view.findViewById(R.id.ivAppImg);
            holder.nameView = (TextView) view.findViewById(R.id.app_name);
            holder.descView = (TextView) view.findViewById(R.id.app_desc);
            view.setTag(holder);
        } else {
            holder = (RecommendViewHolder) view.getTag();
        }
        // All three fields are set on every call because a recycled row still shows the data of
        // the position it last displayed.
        holder.nameView.setText(model.getTitle());
        holder.descView.setText(model.getDesc());
        holder.iconView.setImage(model.getIcon());
        AppMethodBeat.o(185522);
        return view;
    }
}
