/*
 * Turns a list of NewHomeTab entries into the home page's primary tabs for the BaseTabAdapter
 * framework. createTab builds a NewHomeTabHolder that inflates an icon-and-title layout, and
 * bindTab casts that holder back and fills it for one position and selection state. bindHint
 * separately shows or hides a hint text view for each tab. Selection is shown only by swapping the
 * icon image.
 */
package com.app.common.home.ui;

import android.content.Context;
import android.text.TextUtils;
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
 * 首页一级页签
 */
public class NewHomeTabAdapter extends BaseTabAdapter {

    /**
     * Held by reference, so changes the caller makes to the list later show up in getCount and in
     * later binds.
     */
    private List<? extends NewHomeTab> tabs;

    public NewHomeTabAdapter(Context context, List<? extends NewHomeTab> tabs) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void bindTab(BaseTabViewHolder holder, int position, boolean selected) {
        // The cast needs the holder to have come from createTab; any other BaseTabViewHolder
        // subtype throws ClassCastException.
        updateTab((NewHomeTabHolder) holder, position, selected);
    }

    @Override
    public BaseTabViewHolder createTab(Context context, ViewGroup parent) {
        return createHolder(context, parent);
    }

    @Override
    public void bindHint(ZTTextView hint, int position) {
        String hintStr = tabs.get(position).getTabHint();
        // TextUtils.isEmpty covers both null and "", so a tab with no hint hides the view instead
        // of showing blank text.
        if (TextUtils.isEmpty(hintStr)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
            hint.setText(hintStr);
        }
    }

    public void updateTab(NewHomeTabHolder holder, int position, boolean selected) {
        // The guard only covers an empty list; a non-empty list with an out-of-range position
        // still throws.
        if (!tabs.isEmpty()) {
            holder.bindTab(tabs.get(position), selected);
        }
    }

    public NewHomeTabHolder createHolder(Context context, ViewGroup parent) {
        return new NewHomeTabHolder(context, parent);
    }

    public static class NewHomeTabHolder extends BaseTabViewHolder {
        private ImageView icon;
        private ZTTextView title;

        public NewHomeTabHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public View inflateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_new_home_tab, parent, false);
        }

        @Override
        public void findViews() {
            // findViewById returns null for ids missing from item_new_home_tab, which would make
            // bindTab fail.
            icon = (ImageView) rootView.findViewById(R.id.iv_tab_icon);
            title = (ZTTextView) rootView.findViewById(R.id.tv_tab_title);
        }

        void bindTab(NewHomeTab tab, boolean selected) {
            title.setText(tab.getTabName());
            // A selected tab shows getTabSelectIcon and others show getTabIcon, so rebinding after
            // a selection change swaps the image.
            AppViewUtil.displayImage(icon, selected ? tab.getTabSelectIcon() : tab.getTabIcon());
        }
    }
}
