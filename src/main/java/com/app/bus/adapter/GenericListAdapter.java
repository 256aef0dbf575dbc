/*
 * Base BaseAdapter over a List<T> that holds the context, a LayoutInflater and the items, and
 * answers count, item and id queries, treating a null or empty list as having no rows. getView
 * returns null here, so subclasses supply their own row views.
 */
package com.app.bus.adapter;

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

public class GenericListAdapter<T> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list;

    /**
     * Keeps the caller's list by reference, so a null list means zero rows and later edits to the
     * list show after a redraw.
     */
    public GenericListAdapter(List<T> list, Context context) {
        AppMethodBeat.i(176025);
        this.list = new ArrayList();
        this.list = list;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(176025);
    }

    /**
     * Starts with an empty ArrayList, which subclasses fill through the protected list field.
     */
    public GenericListAdapter(Context context) {
        AppMethodBeat.i(176030);
        this.list = new ArrayList();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(176030);
    }

    /**
     * Returns early when PubFun.isEmpty reports the list empty; no redraw is requested in either
     * case.
     */
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14345, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(176063);
            if (PubFun.isEmpty(this.list)) {
                AppMethodBeat.o(176063);
                return;
            }
            this.list.clear();
            AppMethodBeat.o(176063);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14342, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(176034);
        // A null list counts as zero rows, so the count never throws when no list is set.
        if (isListEmpty(this.list)) {
            AppMethodBeat.o(176034);
            return 0;
        }
        int size = this.list.size();
        AppMethodBeat.o(176034);
        return size;
    }

    /**
     * Ids are the positions themselves, so an item's id changes when rows before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Returns null for a null or empty list; a position past the end of a non-empty list throws
     * from List.get.
     */
    @Override
    public T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14343, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        AppMethodBeat.i(176040);
        if (isListEmpty(this.list)) {
            AppMethodBeat.o(176040);
            return null;
        }
        T t = this.list.get(position);
        AppMethodBeat.o(176040);
        return t;
    }

    public boolean isListEmpty(List<T> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 14344, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(176055);
        if (items == null || items.isEmpty()) {
            AppMethodBeat.o(176055);
            return true;
        }
        AppMethodBeat.o(176055);
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
