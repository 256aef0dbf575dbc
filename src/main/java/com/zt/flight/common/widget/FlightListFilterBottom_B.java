/*
 * A bottom bar for the flight list whose inflated layout holds a filter button with a count badge,
 * a radar toggle, a time sort button, a price sort button and a direct-filter tip. The constructor
 * inflates the layout, restores the saved sort, mirrors the radar state from FlightRadarHelper,
 * and finally builds the slide animators from the measured height. Taps go through onClick. Sort
 * taps rewrite the button labels, save them under SORT_TYPE_PREF_KEY and then notify the
 * BottomFilterListener. The button labels also act as the sort direction that isTimeSortUp and
 * isPriceSortUp report. Scroll callbacks slide the bar out or back in, and nearly every method
 * first gives ASMUtils a chance to take over the call.
 */
package com.zt.flight.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.refresh.OnMyScrollListener;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.flight.R;

import hotfix.asm.runtime.ASMUtils;

public class FlightListFilterBottom_B extends FrameLayout implements View.OnClickListener, OnMyScrollListener {

    /**
     * These keys and event names are static, so every instance shares them. SORT_TYPE_PREF_KEY is
     * read by bindSortType and written by both cycle methods; DIRECT_TIPS_PREF_KEY is set to true
     * once the direct tip is closed.
     */
    private static final String SORT_TYPE_PREF_KEY = "";
    private static final String SORT_TRACE_EVENT = "";
    private static final String DIRECT_TIPS_PREF_KEY = "";
    private static final String RADAR_TRACE_EVENT = "";

    private Context context;

    private View contentView;

    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;

    private TextView badgeView;
    /**
     * onClick sets this on each sort tap, and resetRadioSort compares it with the two button
     * labels to decide which sort to apply again.
     */
    private String lastSelectedSort = "";
    private RadioButton timeSortButton;
    private RadioButton priceSortButton;
    private RadioGroup sortRadioGroup;

    /**
     * This may stay null, so every callback below is guarded by a null check.
     */
    private BottomFilterListener bottomFilterListener;

    /**
     * While this is false, bindDirectFilter keeps the tip hidden whatever it is given; it starts
     * true.
     */
    private boolean showDirectTips = true;

    public FlightListFilterBottom_B(Context context) {
        this(context, null);
    }

    public FlightListFilterBottom_B(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs exactly once per instance whichever
     * constructor the inflater uses.
     */
    public FlightListFilterBottom_B(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // When ASMUtils returns a handler for this index, the call is passed to it with the
        // arguments and this, and the local body is skipped; the same guard opens most methods
        // below.
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{}, this);
            return;
        }

        // Inflating with this as the root attaches the layout as children of the bar; later
        // lookups search contentView or this.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_bottom_flight_list_b, this);
        timeSortButton = (RadioButton) AppViewUtil.findViewById(contentView, R.id.rb_time_sort);
        priceSortButton = (RadioButton) AppViewUtil.findViewById(contentView, R.id.rb_price_sort);
        sortRadioGroup = (RadioGroup) AppViewUtil.findViewById(contentView, R.id.rg_sort_type);
        badgeView = (TextView) AppViewUtil.findViewById(contentView, R.id.frag_btn_badge);

        AppViewUtil.setClickListener(contentView, R.id.frag_btn_filter, this);
        AppViewUtil.setClickListener(contentView, R.id.frag_btn_radar, this);

        // A plain click listener also fires when the tapped button is already checked, so a
        // repeated tap still reaches onClick and cycles that button's direction.
        timeSortButton.setOnClickListener(this);
        priceSortButton.setOnClickListener(this);

        // These calls need the views found above; setupAnimators runs last so that measure sees
        // the inflated content.
        bindSortType();
        syncRadarState();

        setupAnimators();
    }

    private void syncRadarState() {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{}, this);
            return;
        }
        // The toggle's selected state copies the FlightRadarHelper singleton; onClick writes each
        // change back to it, keeping the two aligned.
        boolean radarOn = com.zt.flight.main.helper.FlightRadarHelper.getInstance().isRadarOpen();
        AppViewUtil.setSelected(this, R.id.frag_btn_radar, radarOn);
    }

    /**
     * 根据sp中的保存的选中项显示排序
     */
    public boolean bindSortType() {
        // Each matching branch checks one button in the group, writes the saved value as that
        // button's label, unchecks the other button, clears its label and records an event, then
        // returns true. It returns false in every other case, including when the saved value is
        // already the label shown.
        if (ASMUtils.getInterface("", 2) != null) {
            return (Boolean) ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{}, this);
        }
        String type = ZTSharePrefs.getInstance().getString(SORT_TYPE_PREF_KEY, "");
        if (("".equals(type) || "".equals(type)) && !priceSortButton.getText().equals(type)) {
            sortRadioGroup.check(R.id.rb_price_sort);
            priceSortButton.setText(type);
            timeSortButton.setChecked(false);
            timeSortButton.setText("");
            UmengEventUtil.addUmentEventWatch("", type);
            return true;
        }
        if (("".equals(type) || "".equals(type)) && !timeSortButton.getText().equals(type)) {
            sortRadioGroup.check(R.id.rb_time_sort);
            timeSortButton.setText(type);
            priceSortButton.setChecked(false);
            priceSortButton.setText("");
            UmengEventUtil.addUmentEventWatch("", type);
            return true;
        }
        return false;
    }

    /**
     * 点击切换价格排序方式
     */
    private void cyclePriceSort() {
        if (ASMUtils.getInterface("", 15) != null) {
            ASMUtils.getInterface("", 15).accessFunc(15, new Object[]{}, this);
            return;
        }
        // Only the label and the saved preference change here; the checked state is left to the
        // RadioGroup or to the caller. The preference key is shared with cycleTimeSort, so only
        // the sort tapped last is restored by bindSortType.
        String sortType = "";
        if ("".equals(priceSortButton.getText())) {
            timeSortButton.setText("");
            sortType = "";
        } else if (!"".equals(priceSortButton.getText())) {
            if (!"".equals(priceSortButton.getText())) {
                sortType = "";
            } else {
                sortType = "";
            }
        }
        priceSortButton.setText(sortType);
        ZTSharePrefs.getInstance().putString(SORT_TYPE_PREF_KEY, sortType);
        UmengEventUtil.addUmentEventWatch("", sortType);
    }

    /**
     * 点击切换时间排序方式
     */
    private void cycleTimeSort() {
        if (ASMUtils.getInterface("", 16) != null) {
            ASMUtils.getInterface("", 16).accessFunc(16, new Object[]{}, this);
            return;
        }
        // This mirrors cyclePriceSort for the time button: the first branch clears the price
        // label, and the result is saved under the same shared key.
        String sortType = "";
        if ("".equals(timeSortButton.getText())) {
            priceSortButton.setText("");
            sortType = "";
        } else if (!"".equals(timeSortButton.getText())) {
            if (!"".equals(timeSortButton.getText())) {
                sortType = "";
            } else {
                sortType = "";
            }
        }
        timeSortButton.setText(sortType);
        ZTSharePrefs.getInstance().putString(SORT_TYPE_PREF_KEY, sortType);
        UmengEventUtil.addUmentEventWatch("", sortType);
    }

    private void setupAnimators() {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{}, this);
            return;
        }
        // With a spec of 0 (UNSPECIFIED), measuring gives the natural content height before
        // layout. Both animators capture that height once, so later size changes do not alter how
        // far the bar slides.
        measure(0, 0);
        int height = getMeasuredHeight();
        // The hide animation runs from 0 to the measured height over 350 ms. For example, a height
        // of 120 px moves the value from 0 to 120.
        hideAnimator = ObjectAnimator.ofFloat(this, "", new float[]{0, height});
        hideAnimator.setInterpolator(new FastOutSlowInInterpolator());
        hideAnimator.setDuration(350);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{animator}, this);
                    return;
                }
                // Going GONE at the end makes isShown() false, which is the condition onScrollUp
                // checks before sliding back in.
                setVisibility(GONE);
            }
        });

        showAnimator = ObjectAnimator.ofFloat(this, "", new float[]{height, 0});
        showAnimator.setInterpolator(new FastOutSlowInInterpolator());
        showAnimator.setDuration(350);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{animation}, this);
                    return;
                }
                // Visibility is set at the start rather than the end, so the bar is drawn while it
                // slides in and isShown() turns true at once.
                setVisibility(VISIBLE);
            }
        });
    }

    public void setOnBottomFilterClickListener(BottomFilterListener bottomFilterListener) {
        if (ASMUtils.getInterface("", 22) != null) {
            ASMUtils.getInterface("", 22).accessFunc(22, new Object[]{bottomFilterListener}, this);
            return;
        }
        this.bottomFilterListener = bottomFilterListener;
    }

    @Override
    public void onClick(View view) {

        if (ASMUtils.getInterface("", 14) != null) {
            ASMUtils.getInterface("", 14).accessFunc(14, new Object[]{view}, this);
            return;
        }

        // These are separate ifs, not else-ifs, but each id matches at most one branch, so a
        // single tap triggers one action.
        int viewId = view.getId();

        if (viewId == R.id.frag_btn_filter) {
            if (bottomFilterListener != null) {
                bottomFilterListener.onFilterClick();
            }
        }

        if (viewId == R.id.rb_time_sort) {
            cycleTimeSort();
            // The label is cycled before the listener fires, so a listener calling isTimeSortUp
            // sees the new direction.
            lastSelectedSort = "";
            if (bottomFilterListener != null) {
                bottomFilterListener.onTimeSortClick();
            }
        }

        if (viewId == R.id.rb_price_sort) {
            cyclePriceSort();
            lastSelectedSort = "";
            if (bottomFilterListener != null) {
                bottomFilterListener.onPriceSortClick();
            }
        }

        if (viewId == R.id.frag_btn_radar) {
            // The new radar state is the inverse of the toggle's current selection, read from the
            // view and not from FlightRadarHelper.
            boolean select = !AppViewUtil.findViewById(this, R.id.frag_btn_radar).isSelected();
            if (select) {
                if (bottomFilterListener != null) {
                    bottomFilterListener.onRadarToggle(true);
                    UmengEventUtil.addUmentEventWatch(context, RADAR_TRACE_EVENT);
                }
                // When turning the radar on, this second event is sent even if there is no
                // listener; when turning it off, an event is sent only through the listener
                // branch.
                UmengEventUtil.addUmentEventWatch(context, "");
                AppViewUtil.setSelected(this, R.id.frag_btn_radar, true);
            } else {
                if (bottomFilterListener != null) {
                    bottomFilterListener.onRadarToggle(false);
                    UmengEventUtil.addUmentEventWatch(context, RADAR_TRACE_EVENT);
                }
                AppViewUtil.setSelected(this, R.id.frag_btn_radar, false);
            }

            // The helper is updated after the view, so a later syncRadarState or traceRadarState
            // reads the state just chosen.
            com.zt.flight.main.helper.FlightRadarHelper.getInstance().setRadarOpen(select);
        }
    }

    public void setBadgeCount(int count) {
        if (ASMUtils.getInterface("", 11) != null) {
            ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{count}, this);
            return;
        }
        // Zero or a negative count hides the badge; a count of 3 shows it with the text "3".
        if (count <= 0) {
            badgeView.setVisibility(GONE);
        } else {
            badgeView.setVisibility(VISIBLE);
            badgeView.setText(String.valueOf(count));
        }
    }

    public void showFilterSelected(int filterCondCount) {
        if (ASMUtils.getInterface("", 10) != null) {
            ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{filterCondCount}, this);
            return;
        }
        // The filter button is selected only while the count is above 0. For example, 0 leaves it
        // unselected and hides the badge, and 2 selects it and shows "2".
        AppViewUtil.setSelected(this, R.id.frag_btn_filter, filterCondCount > 0);
        setBadgeCount(filterCondCount);
    }

    public void traceRadarState() {
        if (ASMUtils.getInterface("", 9) != null) {
            ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{}, this);
            return;
        }
        boolean radarOn = com.zt.flight.main.helper.FlightRadarHelper.getInstance().isRadarOpen();
        // The reported value depends on FlightRadarHelper's state, not on the toggle view.
        String mapRadarState = radarOn ? "" : "";
        UmengEventUtil.addUmentEventWatch("", mapRadarState);
    }

    /**
     * 修改时间或价格的选择
     * <p>
     * 直接设置价格
     */
    public void setRadioSortByPrice() {
        if (ASMUtils.getInterface("", 18) != null) {
            ASMUtils.getInterface("", 18).accessFunc(18, new Object[]{}, this);
            return;
        }
        // This acts only when the price label matches the compared value. It then cycles the label
        // and forces the checked states itself, because cyclePriceSort does not touch them.
        if ("".equals(priceSortButton.getText())) {
            cyclePriceSort();
            timeSortButton.setChecked(false);
            priceSortButton.setChecked(true);
        }
    }

    /**
     * 直接设置时间
     */
    public void setRadioSortByTime() {
        if (ASMUtils.getInterface("", 17) != null) {
            ASMUtils.getInterface("", 17).accessFunc(17, new Object[]{}, this);
            return;
        }
        if ("".equals(timeSortButton.getText())) {
            cycleTimeSort();
            timeSortButton.setChecked(true);
            priceSortButton.setChecked(false);
        }
    }

    /**
     * 回退影响当前选择的排序方式
     * <p>
     * 回退到最新的上一次选中项
     */
    public void resetRadioSort() {
        if (ASMUtils.getInterface("", 19) != null) {
            ASMUtils.getInterface("", 19).accessFunc(19, new Object[]{}, this);
            return;
        }
        // The price label is checked first, so if both labels equal lastSelectedSort, price wins.
        // If neither matches, nothing changes.
        if (lastSelectedSort.equals(priceSortButton.getText())) {
            cyclePriceSort();
            timeSortButton.setChecked(false);
            priceSortButton.setChecked(true);
        } else if (lastSelectedSort.equals(timeSortButton.getText())) {
            cycleTimeSort();
            timeSortButton.setChecked(true);
            priceSortButton.setChecked(false);
        }
    }

    @Override
    public void onScrollDown() {
        if (ASMUtils.getInterface("", 23) != null) {
            ASMUtils.getInterface("", 23).accessFunc(23, new Object[]{}, this);
            return;
        }
        // The bar hides only while it is shown and not already hiding. Cancelling the show
        // animator first stops the two animators from driving the same property at once.
        if (isShown() && !hideAnimator.isRunning()) {
            showAnimator.cancel();
            hideAnimator.start();
        }
    }

    @Override
    public void onScrollUp() {
        if (ASMUtils.getInterface("", 24) != null) {
            ASMUtils.getInterface("", 24).accessFunc(24, new Object[]{}, this);
            return;
        }
        // This mirrors onScrollDown. It shows the bar only while it is not shown and not already
        // sliding in, and cancels any hide in progress first.
        if (!isShown() && !showAnimator.isRunning()) {

            hideAnimator.cancel();
            showAnimator.start();
        }
    }

    public boolean isSortByTime() {
        if (ASMUtils.getInterface("", 13) != null) {
            return (Boolean) ASMUtils.getInterface("", 13).accessFunc(13, new Object[]{}, this);
        }
        // The answer comes from the group's checked id, not from the labels, so it can differ from
        // what isTimeSortUp suggests.
        return sortRadioGroup.getCheckedRadioButtonId() == R.id.rb_time_sort;
    }

    public boolean isTimeSortUp() {
        if (ASMUtils.getInterface("", 21) != null) {
            return (Boolean) ASMUtils.getInterface("", 21).accessFunc(21, new Object[]{}, this);
        }
        // The direction is read only from the label text that the cycle methods and bindSortType
        // write.
        return !"".equals(timeSortButton.getText());
    }

    public boolean isPriceSortUp() {
        if (ASMUtils.getInterface("", 20) != null) {
            return (Boolean) ASMUtils.getInterface("", 20).accessFunc(20, new Object[]{}, this);
        }
        return !"".equals(priceSortButton.getText());
    }

    public boolean isRadarControlOpen() {
        if (ASMUtils.getInterface("", 12) != null) {
            return (Boolean) ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{}, this);
        }
        // This reads the toggle view's selected state, not FlightRadarHelper.
        return AppViewUtil.findViewById(this, R.id.frag_btn_radar).isSelected();
    }

    public boolean isShowDirectTips() {
        if (ASMUtils.getInterface("", 25) != null) {
            return (Boolean) ASMUtils.getInterface("", 25).accessFunc(25, new Object[]{}, this);
        }
        return showDirectTips;
    }

    public void bindDirectFilter(boolean showDirectFilter) {
        if (ASMUtils.getInterface("", 4) != null) {
            // The boolean reaches the handler boxed as a Byte: 1 for true, 0 for false.
            ASMUtils.getInterface("", 4).accessFunc(4,
                    new Object[]{new Byte(showDirectFilter ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The tip is hidden when the direct filter is shown, when tips are turned off, or when it
        // was closed before. For example, false, true and an unset preference make the tip
        // visible.
        if (showDirectFilter || !showDirectTips || ZTSharePrefs.getInstance().getBoolean(DIRECT_TIPS_PREF_KEY, false)) {
            AppViewUtil.setVisibility(this, R.id.rl_direct_tips, GONE);
            return;
        }
        AppViewUtil.setVisibility(this, R.id.rl_direct_tips, VISIBLE);
        // Both listeners are set again each time the tip becomes visible, which replaces any
        // earlier ones.
        AppViewUtil.setClickListener(this, R.id.rl_direct_tips, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                toggleDirectIcon();
                UmengEventUtil.logTrace("");
            }
        });

        AppViewUtil.setClickListener(this, R.id.iv_direct_tips_close, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }

                // Closing the tip saves the preference, so every later bindDirectFilter call keeps
                // the tip hidden.
                AppViewUtil.setVisibility(contentView, R.id.rl_direct_tips, GONE);
                ZTSharePrefs.getInstance().putBoolean(DIRECT_TIPS_PREF_KEY, true);
                UmengEventUtil.logTrace("");
            }
        });

    }

    private void toggleDirectIcon() {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{}, this);
            return;
        }
        IcoView icoView = (IcoView) AppViewUtil.findViewById(contentView, R.id.include_direct_filter_ico);
        // This flips the icon's selection and reports the new value to the listener, if one is
        // set.
        icoView.setSelect(!icoView.isSelect());
        if (bottomFilterListener != null) {
            bottomFilterListener.onDirectFilterChanged(icoView.isSelect());
        }
    }

    public void setDirectIcoSelect(boolean select) {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5,
                    new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        IcoView icoView = (IcoView) AppViewUtil.findViewById(contentView, R.id.include_direct_filter_ico);
        // Unlike toggleDirectIcon, this sets the icon's state without notifying the listener.
        icoView.setSelect(select);
    }

    public void setShowDirectTips(boolean showDirectTips) {
        if (ASMUtils.getInterface("", 26) != null) {
            ASMUtils.getInterface("", 26).accessFunc(26,
                    new Object[]{new Byte(showDirectTips ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.showDirectTips = showDirectTips;
        // Tip visibility is re-evaluated right away. Passing false lets only the flag and the
        // saved preference decide.
        bindDirectFilter(false);
    }

    public void setRadarLayoutVisible(boolean isSHowRadar) {
        if (ASMUtils.getInterface("", 7) != null) {
            ASMUtils.getInterface("", 7).accessFunc(7,
                    new Object[]{new Byte(isSHowRadar ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // This switches the child with this fixed id between VISIBLE and GONE according to the
        // flag.
        AppViewUtil.setVisibility(this, 2131363925,
                isSHowRadar ? View.VISIBLE : View.GONE);
    }

    /**
     * The widget calls each of these after it has updated its own views, so implementations can
     * read the new state through the public getters.
     */
    public interface BottomFilterListener {
        void onPriceSortClick();

        void onRadarToggle(boolean opened);

        void onTimeSortClick();

        void onFilterClick();

        void onDirectFilterChanged(boolean hasChecked);
    }
}
