/*
 * Turns the same NewHomeTab list into small tabs, each showing the tab's small icon and its name.
 * createTab and bindTab work as a pair: the holder made by createHolder is cast back to
 * SmallTabHolder when bound. Selection only changes the name's weight, and the icon stays the
 * same. bindHint does nothing, so any hint view keeps whatever state it already had.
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

import java.util.List;

/**
 * 首页小页签
 */
public class SmallTabAdapter2 extends BaseTabAdapter {

    private List<? extends NewHomeTab> tabs;

    public SmallTabAdapter2(Context context, List<? extends NewHomeTab> tabs) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void bindTab(BaseTabViewHolder holder, int position, boolean selected) {
        // Throws ClassCastException unless the holder was produced by createTab.
        updateTab((SmallTabHolder) holder, position, selected);
    }

    @Override
    public BaseTabViewHolder createTab(Context context, ViewGroup parent) {
        return createHolder(context,parent);
    }

    @Override
    public void bindHint(ZTTextView hint, int position) {
    }

    /**
    * 首页页头页签选中逻辑
    * */
    public void updateTab(SmallTabHolder holder, int position, boolean selected) {
        // Skips binding when the list is empty; a bad position on a non-empty list still throws.
        if (!tabs.isEmpty()) {
            holder.bindTab(tabs.get(position), selected);
        }
    }

    public SmallTabHolder createHolder(Context context, ViewGroup parent) {
        return new SmallTabHolder(context, parent);
    }

    public static class SmallTabHolder extends BaseTabViewHolder {
        private ImageView icon;
        private ZTTextView name;

        public SmallTabHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public View inflateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_home_switch_small_tab, parent, false);
        }

        @Override
        public void findViews() {
            icon = (ImageView) rootView.findViewById(R.id.iv_small_tab_icon);
            name = (ZTTextView) rootView.findViewById(R.id.tv_tab_name);
        }

        public void bindTab(NewHomeTab tab, boolean selected) {
            // getTabSmallIcon is used whatever the selection state, unlike the primary tabs, which
            // swap icons.
            AppViewUtil.displayImage(icon, tab.getTabSmallIcon());
            name.setText(tab.getTabName());
            // Bold for the selected tab and normal weight otherwise, so every rebind must pass the
            // current state.
            name.setFitBold(selected);
        }
    }
}
