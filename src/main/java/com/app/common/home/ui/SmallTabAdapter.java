/*
 * Turns a list of NewHomeTab entries into small tab views for BaseTabAdapter, each showing the tab
 * name and its small icon. onCreateViewHolder hands off to createTab, which builds a
 * SmallTabViewHolder that inflates item_home_small_tab and looks up its icon and title views.
 * onBindViewHolder hands off to bindTab, which passes the entry at the given position to the
 * holder's bindData. The tab list is the only state and is held by reference, so getCount follows
 * any later change to it.
 */
package com.app.common.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.base.utils.AppViewUtil;
import com.app.base.widget.ZTTextView;
import com.app.common.home.data.NewHomeTab;
import com.app.common.home.tab.BaseTabAdapter;
import com.app.common.home.tab.BaseTabViewHolder;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * <p>
 *      小Tab适配器。
 */
public class SmallTabAdapter extends BaseTabAdapter {
    /**
     * Robust hot-fix hook read by each PatchProxy.proxy call in this class; when a patch reports
     * the call as supported, the method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list for getCount and bindTab; it is neither copied nor modified here, and a null
     * list makes getCount throw.
     */
    private List<? extends NewHomeTab> tabs;

    public SmallTabAdapter(Context context, List<? extends NewHomeTab> tabs) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20335, new Class[0], int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // AppMethodBeat.i and .o take the same id and must stay paired; the patched early return
        // above happens before i, so no unmatched exit mark is recorded.
        AppMethodBeat.i(129234);
        int count = tabs.size();
        AppMethodBeat.o(129234);
        return count;
    }

    /**
     * Leaves the unread-count badge view exactly as it is for every position.
     */
    @Override
    public void bindHint(ZTTextView unreadCountRedPoint, int position) {
        // small tabs show no hint
    }

    @Override
    public void onBindViewHolder(BaseTabViewHolder holder, int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20336, new Class[]{BaseTabViewHolder.class, Integer.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(129241);
        // The cast assumes the holder came from this adapter's onCreateViewHolder; a holder of
        // another BaseTabViewHolder subclass throws ClassCastException here.
        bindTab((SmallTabViewHolder) holder, position, isSelected);
        AppMethodBeat.o(129241);
    }

    @Override
    public BaseTabViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent}, this, changeQuickRedirect, false, 20337, new Class[]{Context.class, ViewGroup.class}, BaseTabViewHolder.class);
        if (proxy.isSupported) {
            return (BaseTabViewHolder) proxy.result;
        }
        AppMethodBeat.i(129244);
        SmallTabViewHolder holder = createTab(context, parent);
        AppMethodBeat.o(129244);
        return holder;
    }

    public void bindTab(SmallTabViewHolder holder, int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20334, new Class[]{SmallTabViewHolder.class, Integer.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(129227);
        // An empty list binds nothing, so the holder keeps whatever it showed before; with a
        // non-empty list the position must lie in 0..size-1, e.g. position 3 with three tabs
        // throws IndexOutOfBoundsException.
        if (!tabs.isEmpty()) {
            holder.bindData(tabs.get(position), isSelected);
        }
        AppMethodBeat.o(129227);
    }

    public SmallTabViewHolder createTab(Context context, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent}, this, changeQuickRedirect, false, 20333, new Class[]{Context.class, ViewGroup.class}, SmallTabViewHolder.class);
        if (proxy.isSupported) {
            return (SmallTabViewHolder) proxy.result;
        }
        AppMethodBeat.i(129218);
        SmallTabViewHolder holder = new SmallTabViewHolder(context, parent);
        AppMethodBeat.o(129218);
        return holder;
    }

    /**
     * Holds the icon and title views of one small tab; they are null until findViews runs on the
     * inflated view.
     */
    public static class SmallTabViewHolder extends BaseTabViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ImageView iconView;
        private ZTTextView titleView;

        public SmallTabViewHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 20338, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            AppMethodBeat.i(116780);
            // attachToRoot is false, so the item comes back unattached while still getting layout
            // params from the parent.
            View itemView = inflater.inflate(R.layout.item_home_small_tab, parent, false);
            AppMethodBeat.o(116780);
            return itemView;
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20339, new Class[0], void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(116786);
            iconView = view.findViewById(R.id.tv_small_tab_icon);
            titleView = view.findViewById(R.id.tv_small_tab_title);
            AppMethodBeat.o(116786);
        }

        public void bindData(NewHomeTab tab, boolean isSelected) {
            if (PatchProxy.proxy(new Object[]{tab, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20340, new Class[]{NewHomeTab.class, Boolean.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(116793);
            // The title comes from getTabName and the icon is loaded through
            // AppViewUtil.displayImage from getTabSmallIcon; both views must already be found by
            // findViews, or this throws NullPointerException.
            titleView.setText(tab.getTabName());
            AppViewUtil.displayImage(iconView, tab.getTabSmallIcon());
            AppMethodBeat.o(116793);
        }
    }
}
