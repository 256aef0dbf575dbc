/*
 * Gives the ship adapters their shared list state: a generic BaseAdapter holding an item list, the
 * context and a layout inflater, with count and item lookup that treat a null or empty list as
 * zero rows. Subclasses supply getView, and they may replace items directly because the field is
 * protected. Most methods first ask PatchProxy, keyed by changeQuickRedirect and a per-method
 * number, whether another implementation handles the call. If isSupported is true, that result is
 * returned and the body is skipped. Paired AppMethodBeat.i/o calls with the same id bracket each
 * body for Matrix tracing.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list, but both constructors overwrite it. The two-argument constructor
     * stores the caller's list by reference, so later changes to that list show here, and clear()
     * also empties it for the caller.
     */
    protected List<T> items = new ArrayList<T>();
    protected Context context;
    protected LayoutInflater inflater;

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class draws no rows; both adapters derived from it override this.
        return null;
    }

    public BaseListAdapter(List<T> items, Context context) {
        AppMethodBeat.i(87924);
        this.items = items;
        this.context = context;
        // Needs a non-null context. The inflater is looked up once and reused by subclasses when
        // they create rows.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(87924);
    }

    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34807, new Class[0],
                Void.TYPE).isSupported) {
            AppMethodBeat.i(87989);
            if (PubFun.isEmpty(this.items)) {
                AppMethodBeat.o(87989);
            } else {
                // Clears in place without calling notifyDataSetChanged, so the caller must trigger
                // the refresh.
                this.items.clear();
                AppMethodBeat.o(87989);
            }
        }
    }

    public boolean isNullOrEmpty(List<T> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 34806,
                new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(87980);
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(87980);
            return true;
        }
        AppMethodBeat.o(87980);
        return false;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34804, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(87947);
        // A null list gives 0 rows instead of a NullPointerException.
        if (isNullOrEmpty(this.items)) {
            AppMethodBeat.o(87947);
            return 0;
        }
        int size = this.items.size();
        AppMethodBeat.o(87947);
        return size;
    }

    @Override
    public T getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false,
                34805, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        AppMethodBeat.i(87962);
        // Returns null for a null or empty list. Otherwise an out-of-range i throws from List.get.
        if (isNullOrEmpty(this.items)) {
            AppMethodBeat.o(87962);
            return null;
        }
        T t = this.items.get(i);
        AppMethodBeat.o(87962);
        return t;
    }

    public BaseListAdapter(Context context) {
        AppMethodBeat.i(87935);
        this.items = new ArrayList();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(87935);
    }
}
