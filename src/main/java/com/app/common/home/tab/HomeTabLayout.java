/*
 * Builds one cell per tab whenever an adapter is set: a FrameLayout holding the holder's view
 * centred, plus a text hint and an animated tag pinned to its top end. Three parallel lists keep
 * each tab's holder, hint and tag by position, so later rebinds can reach them without rebuilding.
 * Page selections from the pager and taps on tabs both end in select, which rebinds every holder
 * and moves the indicator. Scroll offsets and scroll state are passed to the indicator. The
 * adapter and the pager may be set in either order, because building binds against the remembered
 * currentIndex.
 */
package com.app.common.home.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.HomeTabLottieImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width home tabs bound to a ViewPager, with an indicator under the selected tab and
 * a text hint and an animated tag on the top end of each tab. Tapping the selected tab again asks
 * the back-to-top listener to scroll that page to its top.
 */
public class HomeTabLayout extends FrameLayout {

    /**
     * Receives the index of a tab that was tapped while it was already the selected one.
     */
    public interface OnBackToTopListener {
        void onBackToTop(int index);
    }

    private final LinearLayout tabContainer;
    /**
     * Holders, hintViews and tagViews always have the same size and share indices, because
     * buildTabs clears all three together and appends to them together; the update methods rely on
     * that.
     */
    private final List<BaseTabViewHolder> holders = new ArrayList<>();
    private final List<ZTTextView> hintViews = new ArrayList<>();
    private final List<HomeTabLottieImageView> tagViews = new ArrayList<>();
    private BaseTabAdapter tabAdapter;
    private TabIndicator tabIndicator;
    private OnBackToTopListener backToTopListener;
    private ViewPager viewPager;
    /**
     * Starts at 0 until a pager or a tap selects something; onTabClick compares taps against it to
     * detect a repeat tap.
     */
    private int currentIndex;
    /**
     * Offsets are stored in dp and default to 0; buildTabs applies them to new cells, and
     * setTagTopOffsetInDp applies them to existing ones.
     */
    private int hintTopOffsetDp;
    private int tagTopOffsetDp;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabIndicator != null) {
                // Passes the current tab width and the index selected before the scroll, so the
                // indicator can place itself between two tabs.
                tabIndicator.onPageScrolled(getTabWidth(), position, positionOffset, positionOffsetPixels, currentIndex);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Every page change, whether from a swipe or from setCurrentItem in onTabClick, goes
            // through select.
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (tabIndicator != null) {
                tabIndicator.onPageScrollStateChanged(state);
            }
        }
    };

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The tab row is added first, so an indicator view added later is drawn above it in the
        // frame.
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BaseTabAdapter getTabAdapter() {
        return tabAdapter;
    }

    public void setTabAdapter(BaseTabAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
        buildTabs();
    }

    public TabIndicator getTabIndicator() {
        return tabIndicator;
    }

    public void setTabIndicator(TabIndicator tabIndicator) {
        // Removes the previous indicator view so the frame never holds two of them; passing null
        // only removes it.
        if (this.tabIndicator != null) {
            removeView(this.tabIndicator.getIndicatorView());
        }
        this.tabIndicator = tabIndicator;
        if (tabIndicator != null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            addView(tabIndicator.getIndicatorView(), params);
        }
    }

    public OnBackToTopListener getBackToTopListener() {
        return backToTopListener;
    }

    public void setBackToTopListener(OnBackToTopListener backToTopListener) {
        this.backToTopListener = backToTopListener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches from the old pager so that pager stops driving this layout.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Syncs with the pager's current page at once instead of waiting for the next page
            // change.
            select(viewPager.getCurrentItem());
        }
    }

    /**
     * Top margins, in dp, of the text hint and of the animated tag on each tab.
     */
    public void setTagTopOffsetInDp(int hintTopDp, int tagTopDp) {
        this.hintTopOffsetDp = hintTopDp;
        this.tagTopOffsetDp = tagTopDp;
        // The casts hold because buildTabs gave every hint and tag view FrameLayout params.
        for (ZTTextView hintView : hintViews) {
            ((LayoutParams) hintView.getLayoutParams()).topMargin = dp(hintTopDp);
            hintView.requestLayout();
        }
        for (HomeTabLottieImageView tagView : tagViews) {
            ((LayoutParams) tagView.getLayoutParams()).topMargin = dp(tagTopDp);
            tagView.requestLayout();
        }
    }

    /**
     * Fades the tabs and the indicator, leaving the layout itself as it is.
     */
    public void setTabViewAlpha(float alpha) {
        tabContainer.setAlpha(alpha);
        if (tabIndicator != null) {
            // The indicator view is a sibling of tabContainer, not a child, so it needs its own
            // alpha.
            tabIndicator.getIndicatorView().setAlpha(alpha);
        }
    }

    /**
     * Rebinds every tab's text hint and animated tag from the adapter.
     */
    public void updateTabHint() {
        if (tabAdapter == null) {
            return;
        }
        // Bounded by the built holders, not by the adapter's count; if the count changes,
        // setTabAdapter must be called again to rebuild the cells.
        for (int i = 0; i < holders.size(); i++) {
            tabAdapter.bindHint(hintViews.get(i), i);
            tabAdapter.bindTagHint(hintViews.get(i), tagViews.get(i), i);
        }
    }

    /**
     * Lets the adapter play each tab's activity animation.
     */
    public void updateTabJson() {
        if (tabAdapter == null) {
            return;
        }
        for (int i = 0; i < holders.size(); i++) {
            tabAdapter.updateActivityAnimation(hintViews.get(i), holders.get(i), i, i == currentIndex);
        }
    }

    private void buildTabs() {
        // All cells and lists are cleared first, so a null adapter leaves an empty row.
        tabContainer.removeAllViews();
        holders.clear();
        hintViews.clear();
        tagViews.clear();
        if (tabAdapter == null) {
            return;
        }
        Context context = getContext();
        int count = tabAdapter.getCount();
        for (int i = 0; i < count; i++) {
            FrameLayout cell = new FrameLayout(context);
            // The cell is passed as the parent, so a view inflated against it gets FrameLayout
            // params.
            BaseTabViewHolder holder = tabAdapter.onCreateViewHolder(context, cell);
            View itemView = holder.getItemView();
            // Keeps the params the view already has if they are FrameLayout params, otherwise
            // wraps its content; in both cases the gravity is forced to centre.
            LayoutParams itemParams = itemView.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) itemView.getLayoutParams()
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams.gravity = Gravity.CENTER;
            cell.addView(itemView, itemParams);

            ZTTextView hintView = createHintView(context);
            LayoutParams hintParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hintParams.gravity = Gravity.TOP | Gravity.END;
            hintParams.topMargin = dp(hintTopOffsetDp);
            cell.addView(hintView, hintParams);

            HomeTabLottieImageView tagView = new HomeTabLottieImageView(context);
            // The tag stays hidden and 16dp tall until the adapter's tag hook shows it.
            tagView.setVisibility(View.GONE);
            LayoutParams tagParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16));
            tagParams.gravity = Gravity.TOP | Gravity.END;
            tagParams.topMargin = dp(tagTopOffsetDp);
            cell.addView(tagView, tagParams);

            final int index = i;
            cell.setOnClickListener(v -> onTabClick(index));
            // Zero width with weight 1 gives every cell the same width; for example, 1080px across
            // 4 tabs gives 270px each.
            tabContainer.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            holders.add(holder);
            hintViews.add(hintView);
            tagViews.add(tagView);
            // Binding uses currentIndex, so a selection made before the adapter was set is kept.
            tabAdapter.onBindViewHolder(holder, i, i == currentIndex);
            tabAdapter.bindHint(hintView, i);
            tabAdapter.bindTagHint(hintView, tagView, i);
        }
        requestLayout();
    }

    private ZTTextView createHintView(Context context) {
        ZTTextView hintView = new ZTTextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        hintView.setTextColor(Color.WHITE);
        hintView.setPadding(dp(4), dp(1), dp(4), dp(1));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF5A45"));
        background.setCornerRadius(dp(8));
        hintView.setBackground(background);
        // Each hint starts hidden, 9sp white text on a rounded fill, until the adapter's hint hook
        // shows it.
        hintView.setVisibility(View.GONE);
        return hintView;
    }

    private void onTabClick(int index) {
        if (index == currentIndex) {
            if (backToTopListener != null) {
                backToTopListener.onBackToTop(index);
            }
        } else if (viewPager != null) {
            // With a pager, the selection arrives later through onPageSelected; without one,
            // select is called directly.
            viewPager.setCurrentItem(index);
        } else {
            select(index);
        }
    }

    private void select(int index) {
        currentIndex = index;
        if (tabAdapter != null) {
            for (int i = 0; i < holders.size(); i++) {
                // Every holder is rebound, not only the old and new tabs, so each one redraws its
                // selected state.
                tabAdapter.onBindViewHolder(holders.get(i), i, i == index);
            }
        }
        if (tabIndicator != null) {
            tabIndicator.initIndicator(getTabWidth(), index);
        }
    }

    private int getTabWidth() {
        int count = tabContainer.getChildCount();
        // Uses integer division, so 1000px across 3 tabs gives 333px. It returns 0 when there are
        // no tabs, and 0 before the first layout, when the width is still 0.
        return count == 0 ? 0 : tabContainer.getWidth() / count;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (tabIndicator != null) {
            // Tab width is only known after layout, so the indicator is placed again on every
            // layout pass.
            tabIndicator.initIndicator(getTabWidth(), currentIndex);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 4dp at density 2.625 gives 10.5 + 0.5 = 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
