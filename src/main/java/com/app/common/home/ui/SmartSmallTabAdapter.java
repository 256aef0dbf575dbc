/*
 * Follows the same flow as SmallTabAdapter with its own holder type: NewHomeTab entries become
 * small tab views showing the tab name and small icon, but each item is inflated from
 * item_home_smart_small_tab. onCreateViewHolder goes through createTab to build a
 * SmartSmallTabViewHolder, and onBindViewHolder goes through bindTab to the holder's bindData for
 * the entry at that position. The list is held by reference and is the only state. Each method may
 * be replaced at run time by a Robust patch and is wrapped in Matrix AppMethodBeat marks.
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

public class SmartSmallTabAdapter extends BaseTabAdapter {
    /**
     * Static Robust hook shared by every PatchProxy.proxy call in this class; a supported patch
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only by getCount and bindTab; since it is not copied, items added later to the caller's
     * list change the count reported here.
     */
    private List<? extends NewHomeTab> tabs;

    public SmartSmallTabAdapter(Context context, List<? extends NewHomeTab> tabs) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20343, new Class[0], int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(62070);
        // One tab view per entry; an empty list gives zero tabs.
        int count = tabs.size();
        AppMethodBeat.o(62070);
        return count;
    }

    /**
     * The badge view passed in is neither shown, hidden nor filled here.
     */
    @Override
    public void bindHint(ZTTextView unreadCountRedPoint, int position) {
        // small tabs show no hint
    }

    @Override
    public void onBindViewHolder(BaseTabViewHolder holder, int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20344, new Class[]{BaseTabViewHolder.class, Integer.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(62079);
        // Only a SmartSmallTabViewHolder is accepted; a holder made by SmallTabAdapter would fail
        // this cast, so the two adapters' holders cannot be mixed.
        bindTab((SmartSmallTabViewHolder) holder, position, isSelected);
        AppMethodBeat.o(62079);
    }

    @Override
    public BaseTabViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent}, this, changeQuickRedirect, false, 20345, new Class[]{Context.class, ViewGroup.class}, BaseTabViewHolder.class);
        if (proxy.isSupported) {
            return (BaseTabViewHolder) proxy.result;
        }
        AppMethodBeat.i(62082);
        SmartSmallTabViewHolder holder = createTab(context, parent);
        AppMethodBeat.o(62082);
        return holder;
    }

    public void bindTab(SmartSmallTabViewHolder holder, int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20342, new Class[]{SmartSmallTabViewHolder.class, Integer.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(62066);
        // With no tabs the holder is left untouched; otherwise position is used directly as an
        // index, so it must be below tabs.size(), e.g. position 2 with two tabs throws
        // IndexOutOfBoundsException.
        if (!tabs.isEmpty()) {
            holder.bindData(tabs.get(position), isSelected);
        }
        AppMethodBeat.o(62066);
    }

    public SmartSmallTabViewHolder createTab(Context context, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent}, this, changeQuickRedirect, false, 20341, new Class[]{Context.class, ViewGroup.class}, SmartSmallTabViewHolder.class);
        if (proxy.isSupported) {
            return (SmartSmallTabViewHolder) proxy.result;
        }
        AppMethodBeat.i(62059);
        SmartSmallTabViewHolder holder = new SmartSmallTabViewHolder(context, parent);
        AppMethodBeat.o(62059);
        return holder;
    }

    /**
     * Its icon and title fields stay null until findViews runs, and bindData depends on both.
     */
    public static class SmartSmallTabViewHolder extends BaseTabViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ImageView iconView;
        private ZTTextView titleView;

        public SmartSmallTabViewHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 20346, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            AppMethodBeat.i(102014);
            // Inflated without attaching, so the parent still supplies layout params but the
            // caller decides where the item is added.
            View itemView = inflater.inflate(R.layout.item_home_smart_small_tab, parent, false);
            AppMethodBeat.o(102014);
            return itemView;
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20347, new Class[0], void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(102016);
            // The ids are the same as SmallTabViewHolder's, so item_home_smart_small_tab must
            // declare tv_small_tab_icon and tv_small_tab_title, or these fields stay null.
            iconView = view.findViewById(R.id.tv_small_tab_icon);
            titleView = view.findViewById(R.id.tv_small_tab_title);
            AppMethodBeat.o(102016);
        }

        public void bindData(NewHomeTab tab, boolean isSelected) {
            if (PatchProxy.proxy(new Object[]{tab, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20348, new Class[]{NewHomeTab.class, Boolean.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(102020);
            // The title text is overwritten on every bind, and the icon is handed to
            // AppViewUtil.displayImage with the tab's small icon value.
            titleView.setText(tab.getTabName());
            AppViewUtil.displayImage(iconView, tab.getTabSmallIcon());
            AppMethodBeat.o(102020);
        }
    }
}
