/*
 * Builds the primary home tabs as NewHomeTabAdapter does, but the tab tagged "home_route" can show
 * a Lottie animation in place of its static icon. A static flag shared by every adapter and holder
 * lets that animation be started only once per process; after that, the route tab shows its static
 * icon like the others. Selection swaps between the selected and normal icons, and bindHint shows
 * or hides the hint text.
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
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.common.home.data.NewHomeTab;
import com.app.common.home.tab.BaseTabAdapter;
import com.app.common.home.tab.BaseTabViewHolder;
import com.app.main.R;

import java.util.List;

/**
 * 首页一级页签
 */
public class SmartTabAdapter extends BaseTabAdapter {

    /**
     * Static, so it is shared by all instances and stays true until the process ends; nothing in
     * this class resets it.
     */
    private static boolean homeAnimationPlayed = false;

    private List<? extends NewHomeTab> tabs;

    public SmartTabAdapter(Context context, List<? extends NewHomeTab> tabs) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void bindTab(BaseTabViewHolder holder, int position, boolean selected) {
        // The holder must be a SmartTabHolder made by createTab, or the cast throws.
        updateTab((SmartTabHolder) holder, position, selected);
    }

    @Override
    public BaseTabViewHolder createTab(Context context, ViewGroup parent) {
        return createHolder(context, parent);
    }

    @Override
    public void bindHint(ZTTextView hint, int position) {
        String hintStr = tabs.get(position).getTabHint();
        // A null or empty hint hides the view.
        if (TextUtils.isEmpty(hintStr)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
            hint.setText(hintStr);
        }
    }

    public void updateTab(SmartTabHolder holder, int position, boolean selected) {
        // Guards only against an empty list, not against an out-of-range position.
        if (!tabs.isEmpty()) {
            holder.bindTab(tabs.get(position), selected);
        }
    }

    public SmartTabHolder createHolder(Context context, ViewGroup parent) {
        return new SmartTabHolder(context, parent);
    }

    public static class SmartTabHolder extends BaseTabViewHolder {
        private ImageView icon;
        private ZTTextView title;
        private ZtLottieImageView lottieIcon;

        public SmartTabHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public View inflateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_smart_home_tab, parent, false);
        }

        @Override
        public void findViews() {
            icon = (ImageView) rootView.findViewById(R.id.iv_tab_icon);
            title = (ZTTextView) rootView.findViewById(R.id.tv_tab_title);
            // No cast is needed here because findViewById infers the target type.
            lottieIcon = rootView.findViewById(R.id.iv_smart_trip_lottie);
        }

        void bindTab(NewHomeTab tab, boolean selected) {
            title.setText(tab.getTabName());
            AppViewUtil.displayImage(icon, selected ? tab.getTabSelectIcon() : tab.getTabIcon());
            // 行程页签的动画只播放一次
            if ("home_route".equals(tab.getTabTag())) {
                // On the first bind of the route tab, the static icon is hidden, the Lottie view
                // is shown, playback is scheduled, and the flag is set at once, so every later
                // bind goes to the else branch.
                if(!homeAnimationPlayed) {
                    icon.setVisibility(View.GONE);
                    // Playback starts 2000 ms after the bind, posted on the Lottie view's own
                    // message queue.
                    lottieIcon.postDelayed(this::playIconAnimation,2000);
                    lottieIcon.setVisibility(View.VISIBLE);
                    homeAnimationPlayed = true;
                }else {
                    // From the second bind on, the route tab falls back to the static icon already
                    // chosen above by selection state.
                    lottieIcon.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                }
            }else {
                // Non-route tabs set both views explicitly so a holder shows the static icon no
                // matter what it displayed before.
                lottieIcon.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            }
        }
        /**
         * Runs from the delayed post scheduled in bindTab.
         */
        private void playIconAnimation() {
            lottieIcon.playAnimation();
        }
    }

}
