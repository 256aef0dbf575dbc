/*
 * Builds the small tabs under the home header. Each holder shows a title, an indicator that is
 * visible only while selected, and a title that is bold when selected. Binding also moves the
 * content of the first two tabs toward the middle by setting their container's gravity, and tags
 * the second tab's title with a value from SmartGuideManager. bindHint shows or hides the hint
 * text as the other adapters do.
 */
package com.app.common.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.base.widget.ZTTextView;
import com.app.common.home.data.NewHomeTab;
import com.app.common.home.smart.SmartGuideManager;
import com.app.common.home.tab.BaseTabAdapter;
import com.app.common.home.tab.BaseTabViewHolder;
import com.app.main.R;

import java.util.List;

/**
 * 首页header下小页签
 */
public class TopSmallTabAdapter extends BaseTabAdapter {

    /**
     * Kept by reference, not copied, so the caller's later list changes are seen by getCount and
     * binding.
     */
    private List<? extends NewHomeTab> tabs;

    public TopSmallTabAdapter(Context context, List<? extends NewHomeTab> tabs) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void bindTab(BaseTabViewHolder holder, int position, boolean selected) {
        // Requires a TopSmallTabHolder from createTab, or a ClassCastException follows.
        updateTab((TopSmallTabHolder) holder, position, selected);
    }

    @Override
    public BaseTabViewHolder createTab(Context context, ViewGroup parent) {
        return createHolder(context, parent);
    }

    @Override
    public void bindHint(ZTTextView hint, int position) {
        // Hidden for a null or empty hint, shown with its text otherwise.
        String hintStr = tabs.get(position).getTabHint();
        if (TextUtils.isEmpty(hintStr)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
            hint.setText(hintStr);
        }
    }

    public void updateTab(TopSmallTabHolder holder, int position, boolean selected) {
        if (!tabs.isEmpty()) {
            // The position is passed on because the holder's layout depends on the tab's index as
            // well as its data.
            holder.bindTab(tabs.get(position), selected, position);
        }
    }

    public TopSmallTabHolder createHolder(Context context, ViewGroup parent) {
        return new TopSmallTabHolder(context, parent);
    }

    public static class TopSmallTabHolder extends BaseTabViewHolder {
        private ZTTextView title;
        private ImageView indicator;
        private LinearLayout contentContainer;

        public TopSmallTabHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public View inflateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_home_top_small_tab, parent, false);
        }

        @Override
        public void findViews() {
            title = (ZTTextView) rootView.findViewById(R.id.tv_tab_title);
            indicator = rootView.findViewById(R.id.iv_tab_indicator);
            contentContainer = rootView.findViewById(R.id.ll_tab_content_container);
        }

        void bindTab(NewHomeTab tab, boolean selected, int position) {
            // 前两个页签的内容向中间靠拢
            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            // Gravity is changed only when the container sits in a FrameLayout; otherwise the
            // layout is left alone, but text and indicator are still bound.
            if(layoutParams instanceof FrameLayout.LayoutParams){
                // Position 0 is pushed to END and position 1 to START, so the two meet near the
                // middle; positions 2 and up keep whatever gravity the layout or an earlier bind
                // gave them.
                if (position == 0) {
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.END;
                } else if (position == 1) {
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.START;
                    // Only the second tab's title gets this tag, so code holding that view can
                    // read the value through getTag.
                    title.setTag(SmartGuideManager.INSTANCE.getLock());
                }
                // Setting the params again makes the view request layout, so the changed gravity
                // takes effect.
                contentContainer.setLayoutParams(layoutParams);
            }

            title.setText(tab.getTabName());
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab's size does not
            // change when the selection moves.
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            title.setFitBold(selected);
        }
    }
}
