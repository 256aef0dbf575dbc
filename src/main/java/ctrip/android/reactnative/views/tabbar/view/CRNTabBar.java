/*
 * Builds and drives a horizontal bottom tab bar made of CRNTabItem views. Callers set count,
 * titles, icons, colours and margins, then call generate(), which builds every item once from the
 * stored values. Setters called after that push changes to the items that already exist. Each
 * item's touches go through onTouch: it ignores the selected item and records a badge drag on
 * ACTION_DOWN. On ACTION_UP inside the item it asks the listener whether to interrupt, then calls
 * setSelectTab, which deselects the other items, selects the target and notifies the listener.
 * Per-position setters index mCRNTabItems directly, so they need generate() to have run first.
 */
package ctrip.android.reactnative.views.tabbar.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.app.base.utils.DensityUtils;

import ctrip.android.reactnative.views.tabbar.badgeview.BadgeDismissListener;
import ctrip.foundation.util.LogUtil;

/**
 * 底部导航栏
 */
public class CRNTabBar extends LinearLayout implements View.OnTouchListener {
    /**
     * Kept for dp/sp conversions, string resources and asset access in the setters below.
     */
    private Context mContext;
    /**
     * 底部导航itemview
     */
    private CRNTabItem[] mCRNTabItems;
    /**
     * 当前选中的位置
     */
    private int mSelectIndex;
    /**
     * Per-tab icon resource ids, read by index when items are built; a null array gives 0 for
     * every tab.
     */
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    /**
     * Per-tab titles, read by index at build time and compared against by updateTitles; a null
     * array gives every item a null title.
     */
    private String[] mTitles;
    /**
     * 是否拖动的是BadgeView
     */
    private boolean mDragedBadge;

    /**
     * Consulted before a touch selects a tab, and notified after every setSelectTab.
     */
    private OnTabSelectListener mTabSelectLis;
    /**
     * Number of items generate() creates; it must be set before generate(), and changing it
     * afterwards does not rebuild the bar.
     */
    private int count = 0;

    public CRNTabBar(Context context) {
        super(context);
        init(context, null);
    }

    public CRNTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Gives the bar a 40dp minimum height before any items exist.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setMinimumHeight(DensityUtils.dp2px(context, 40));
    }

    /**
     * Defaults copied into the mutable fields below, which initFromAttribute reads when it builds
     * items.
     */
    private static final int DEFAULT_NORMAL_COLOR = 0xff222222;
    private static final int DEFAULT_SELECT_COLOR = 0xff0086F6;
    private static final int DEFAULT_MARGIN = 3;
    private static final int DEFAULT_PADDING = 4;
    private static final int DEFAULT_TEXTSIZE = 14;
    private static final int DEFAULT_ICONSIZE = 24;
    private static final int DEFAULT_MIDDLEICONBOTTOM = 20;
    private static final int DEFAULT_MIDDLEMARGIN = 24;
    private static final int DEFAULT_BADGE_COLOR = 0xffff0000;
    private static final int DEFAULT_BADGE_TEXTSIZE = 10;
    private static final int DEFAULT_BADGEVERTICAL_MARGIN = 3;
    private static final int DEFAULT_BADGEHORIZONAL_MARGIN = 20;

    /**
     * Build-time settings: textSize goes through dp2sp, while iconSize, topMargin and bottomMargin
     * go through dp2px; the badge values reach the builder unconverted.
     */
    int normalColor = DEFAULT_NORMAL_COLOR;
    int selectColor = DEFAULT_SELECT_COLOR;
    int textSize = DEFAULT_TEXTSIZE;
    int iconSize = DEFAULT_ICONSIZE;
    int bottomMargin = DEFAULT_MARGIN;
    int topMargin = DEFAULT_MARGIN;
    int BadgeColor = DEFAULT_BADGE_COLOR;
    int BadgetextSize = DEFAULT_BADGE_TEXTSIZE;
    int badgePadding = DEFAULT_PADDING;
    int badgeVerMargin = DEFAULT_BADGEVERTICAL_MARGIN;
    int badgeHorMargin = DEFAULT_BADGEHORIZONAL_MARGIN;
    /**
     * Stored in dp and converted to pixels only in getItemHeight and setItemHeight.
     */
    int itemHeight = 49;
    int hMargin = DEFAULT_MIDDLEMARGIN;

    /**
     * Runs only when no items exist. Each item is tagged with its index, gets this bar as its
     * touch listener and is added in index order. Item 0 then starts selected without calling
     * setSelectTab, so mSelectIndex keeps its default 0 and the listener is not notified.
     */
    private void initFromAttribute() {
        if (mCRNTabItems == null || mCRNTabItems.length == 0) {
            LogUtil.d("CRNTabBar initFromAttribute start");
            mCRNTabItems = new CRNTabItem[count];
            for (int i = 0; i < mCRNTabItems.length; i++) {
                mCRNTabItems[i] = new CRNTabItem.Builder(mContext)
                        .setTitle(mTitles == null ? null : mTitles[i])
                        .setIndex(i)
                        .setTextSize(DensityUtils.dp2sp(mContext, textSize))
                        .setNormalColor(normalColor)
                        .setNormalIcon(mNormalIcons == null ? 0 : mNormalIcons[i])
                        .setSelectedColor(selectColor)
                        .setIconSize(DensityUtils.dp2px(mContext, iconSize))
                        .setBadgeHorMargin(badgeHorMargin)
                        .setBadgePadding(badgePadding)
                        .setBadgeVerMargin(badgeVerMargin)
                        .setBadgeTextSize(BadgetextSize)
                        .setBadgeColor(BadgeColor)
                        .setTopMargin(DensityUtils.dp2px(mContext, topMargin))
                        .setBottomMargin(DensityUtils.dp2px(mContext, bottomMargin))
                        .setSelectIcon(mSelectedIcons == null ? 0 : mSelectedIcons[i])
                        .build();
                // The tag must be an Integer, because onTouch unboxes it as the tab index.
                mCRNTabItems[i].setTag(i);
                mCRNTabItems[i].setOnTouchListener(this);
                addView(mCRNTabItems[i]);
            }
            // Starts at 1 so every item except the first is set unselected without animation.
            for (int i = 1; i < mCRNTabItems.length; i++) {
                mCRNTabItems[i].setSelect(false, false);
            }
            mCRNTabItems[0].setSelect(true, true, false);
            LogUtil.d("CRNTabBar initFromAttribute end");
        }
    }

    /**
     * Compares the raw screen coordinates of the touch with the view's on-screen bounds. For
     * example, a 200x120 view at screen (100, 1800) spans 100..300 by 1800..1920, so a touch at
     * (250, 1850) is inside.
     */
    private boolean isInRect(View v, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        int[] location = new int[2];
        v.getLocationOnScreen(location);//获取当前控件在屏幕中的x，y坐标
        RectF rect = new RectF(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        return rect.contains(x, y);
    }

    /**
     * Walks only the old array's length and calls setTitle just for titles that differ, then
     * adopts the new array. Callers pass an array at least as long as mTitles.
     */
    private void updateTitles(String... titles) {
        for (int i = 0; i < mTitles.length; i++) {
            if (!titles[i].equals(mTitles[i])) {
                mCRNTabItems[i].setTitle(titles[i]);
            }
        }
        mTitles = titles;
    }


    /**
     * 生成bottombar
     */
    public void generate() {
        // Creates the items only on the first call; later calls do nothing, so settings stored
        // after this point reach items only through the setters that update existing items.
        if (mCRNTabItems == null) {
            initFromAttribute();
        }
    }

    public int getCount() {
        return count;
    }

    public int getItemHeight() {
        return DensityUtils.dp2px(mContext, itemHeight);
    }

    /**
     * Only setSelectTab updates this, so it starts at 0, matching the item that initFromAttribute
     * selects.
     */
    public int getSelectPosition() {
        return mSelectIndex;
    }

    /**
     * Returns the first item that reports itself selected, or null if none does.
     */
    public CRNTabItem getSelectedTab() {
        for (int i = 0; i < mCRNTabItems.length; i++) {
            if (mCRNTabItems[i].isSelect()) {
                return mCRNTabItems[i];
            }
        }
        return null;
    }

    /**
     * Out-of-range positions raise TabException rather than returning null.
     */
    public CRNTabItem getTabAtPosition(int position) {
        if (position < 0 || position >= mCRNTabItems.length) {
            throw new TabException("invalid position parameter");
        }
        return mCRNTabItems[position];
    }

    /**
     * 获取当前份数
     *
     * @return
     */
    public int getTabsCount() {
        // Returns 0 before generate().
        return mCRNTabItems == null ? 0 : mCRNTabItems.length;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public CRNTabItem[] getmCRNTabItems() {
        return mCRNTabItems;
    }

    /**
     * 消除角标
     *
     * @param position
     */
    public void hideBadge(int position) {
        // Does nothing before generate(); after it, an out-of-range position throws TabException.
        if (mCRNTabItems == null) {
            return;
        }
        if (position < 0 || position >= mCRNTabItems.length) {
            throw new TabException("invalid position parameter");
        }
        if (mCRNTabItems != null) {
            mCRNTabItems[position].hiddenBadge();
        }
    }

    /**
     * Returns false before generate().
     */
    public boolean isBadgeShow(int position) {
        if (mCRNTabItems != null) {
            return mCRNTabItems[position].isBadgeShow();
        }
        return false;
    }

    /**
     * 是否中断
     *
     * @param position
     * @return
     */
    public boolean isInterruptItemSelect(int position) {
        // Returns false when no listener is set, so selection goes ahead.
        return mTabSelectLis != null && mTabSelectLis.onInterruptSelect(position);
    }

    /**
     * Reads the per-item flag set through setItemInterruptSelect; it returns false before
     * generate() or for an out-of-range index. onTouch does not use this flag; it asks the
     * listener instead.
     */
    public boolean isInterruptSelect(int index) {
        if (mCRNTabItems == null || mCRNTabItems.length == 0) {
            return false;
        }
        if (mCRNTabItems.length <= index || index < 0) {
            return false;
        }
        return mCRNTabItems[index].isInterruptSelect();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 点击事件监听
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tag is the index set in initFromAttribute, and v is always one of this bar's items.
        int mTag = (int) v.getTag();
        CRNTabItem mSelectTab = (CRNTabItem) v;
        // Touches on the tab that is already selected are not consumed and never reselect it.
        if (mSelectTab.isSelect()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records whether this gesture starts as a badge drag; the flag holds until the
                // next ACTION_DOWN.
                mDragedBadge = mSelectTab.getBadgeViewHelper().checkDragging(event);
                break;
            case MotionEvent.ACTION_UP:
                // Selects only when no badge drag started and the finger lifts inside the item, so
                // lifting outside cancels the tap.
                if (!mDragedBadge && isInRect(v, event)) {
                    // A listener veto consumes the event and leaves the selection unchanged.
                    if (isInterruptItemSelect(mTag)) {
                        return true;
                    }
                    // Passes the current time, which setSelectTab forwards to the listener.
                    setSelectTab(mTag, true, System.currentTimeMillis());
                }
                break;
        }
        // Returns true to consume the event when no badge drag is under way; during a drag it
        // returns false, so the item's own onTouchEvent gets the event.
        return !mDragedBadge;
    }

    /**
     * 徽章背景颜色
     *
     * @param colorForBadge
     */
    public void setBadgeColor(@ColorInt int colorForBadge) {
        // Like the other badge setters, this updates only items that exist and stores nothing.
        // Before generate() it has no effect, and built items use the field values.
        if (this.mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.getBadgeViewHelper().setBadgeBgColorInt(colorForBadge);
            }
        }
    }

    /**
     * 设置badge的横向边距
     *
     * @param content
     */
    public void setBadgeHorMargin(@ColorInt int content) {
        // The value goes to the helper as dp, whatever the parameter annotation says.
        if (mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.getBadgeViewHelper().setBadgeHorizontalMarginDp(content);
            }
        }
    }

    public void setBadgePadding(@ColorInt int padding) {
        if (mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.getBadgeViewHelper().setBadgePaddingDp(padding);
            }
        }
    }

    public void setBadgeTextSize(@ColorInt int size) {
        if (mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.getBadgeViewHelper().setBadgeTextSizeSp(size);
            }
        }
    }

    public void setBadgeVerMargin(@ColorInt int margin) {
        if (mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.getBadgeViewHelper().setBadgeVerticalMarginDp(margin);
            }
        }
    }

    /**
     * 底部导航底部间距
     *
     * @param bottomMargin
     */
    public void setBottomMargin(int bottomMargin) {
        // Only stored, and read at build time, so it must be set before generate().
        this.bottomMargin = bottomMargin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 徽章拖拽关闭监听
     *
     * @param badgeDismissListener
     */
    public void setDismissListener(BadgeDismissListener badgeDismissListener) {
        // Applies only to items that already exist.
        if (this.mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.setDismissDelegate(badgeDismissListener);
            }
        }
    }

    /**
     * Stored in dp for later builds and also applied to existing icon views as pixels.
     */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        if (this.mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.getIconView().getLayoutParams().width = DensityUtils.dp2px(mContext, iconSize);
                mCRNTabItem.getIconView().getLayoutParams().height = DensityUtils.dp2px(mContext, iconSize);
            }
        }
    }

    /**
     * Assumes FrameLayout parameters from the parent, or creates them when there are none. It pins
     * the bar to the bottom and converts the height: 49dp at density 3 gives 147px.
     */
    public void setItemHeight(int height) {
        itemHeight = height;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = DensityUtils.dp2px(mContext, height);
        setLayoutParams(layoutParams);
    }

    /**
     * 设置哪个item上边的fragment不能selected
     *
     * @param position
     * @param interrupt
     */
    public void setItemInterruptSelect(int position, boolean interrupt) {
        if (mCRNTabItems != null) {
            mCRNTabItems[position].setInterruptSelect(interrupt);
        }
    }

    /**
     * Stored for later builds and pushed to every existing item.
     */
    public void setNormalColor(@ColorInt int color) {
        this.normalColor = color;
        if (mCRNTabItems != null) {
            LogUtil.d("CRNTabBar setNormalColor");
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.setNormalColor(color);
            }
        }
    }

    /**
     * Silently ignores an out-of-range position.
     */
    public void setNormalIcon(int position, int resId) {
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].setNormalIcon(resId);
    }

    /**
     * The first call only stores the array for generate(). A later array at least as long updates
     * the icons of existing items over the old length, then replaces the array; a shorter one is
     * ignored. With 4 stored ids, passing 5 updates items 0 to 3, while passing 3 changes nothing.
     */
    public CRNTabBar setNormalIcons(int... normalIcons) {
        if (this.mNormalIcons == null) {
            this.mNormalIcons = normalIcons;
        } else if (this.mNormalIcons.length <= normalIcons.length) {
            for (int i = 0; i < mNormalIcons.length; i++) {
                mCRNTabItems[i].setNormalIcon(normalIcons[i]);
            }
            this.mNormalIcons = normalIcons;
        }
        return this;
    }

    /***
     * 设置当前选中的tab
     *
     * @param position
     */
    public void setSelectTab(int position, boolean customAni, long time) {
        // Only the upper bound is checked here; the index is stored before the items are updated.
        if (mCRNTabItems != null && position <= mCRNTabItems.length - 1) {
            this.mSelectIndex = position;
            for (int i = 0; i < mCRNTabItems.length; i++) {
                // Both branches deselect, so every item other than the target ends up unselected.
                if (i != position) {
                    if (!mCRNTabItems[i].isSelect()) {
                        //未选中的项
                        mCRNTabItems[i].setSelect(false, customAni);
                    } else {
                        //上一个选中的项
                        mCRNTabItems[i].setSelect(false, customAni);
                    }
                }
            }
            // The target is selected after the others are cleared, so only one item stays
            // selected, and then the listener is notified.
            mCRNTabItems[position].setSelect(true, customAni);
            if (mTabSelectLis != null)
                mTabSelectLis.onTabSelect(position, time);
        }
    }

    /**
     * Stored for later builds and pushed to every existing item.
     */
    public void setSelectedColor(@ColorInt int color) {
        this.selectColor = color;
        if (mCRNTabItems != null) {
            LogUtil.d("CRNTabBar setSelectedColor");
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.setSelectedColor(color);
            }
        }
    }

    public void setSelectedIcon(int position, int resId) {
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].setSelectIcon(resId);
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.mTabSelectLis = listener;
    }

    /**
     * 图标顶部间距
     *
     * @param iconTextMargin
     */
    public void setTabMargin(int iconTextMargin) {
        // Sets each icon's top margin in pixels; the cast requires the icon to sit in a
        // RelativeLayout.
        LogUtil.d("CRNTabBar setTabMargin1");
        if (mCRNTabItems != null) {
            LogUtil.d("CRNTabBar setTabMargin2");
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                LogUtil.d("CRNTabBar setTabMargin3");
                ((RelativeLayout.LayoutParams) mCRNTabItem.getIconView().getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, iconTextMargin);
            }
        }
    }

    /**
     * Treats the size as sp here, while initFromAttribute passes textSize through dp2sp.
     */
    public void setTabTextSize(int position, int textSize) {
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].setTextSize(DensityUtils.sp2px(mContext, textSize));
    }

    public void setTabTypeFace(int position, Typeface typeFace) {
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].setTypeFace(typeFace);
    }

    /**
     * 设置标题
     *
     * @param position
     * @param title
     */
    public void setTitle(int position, String title) {
        LogUtil.d("CRNTabBar setTitle start");
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].setTitle(title);
    }

    /**
     * 设置标题
     *
     * @param titles
     */
    public CRNTabBar setTitles(String... titles) {
        if (mTitles == null) {
            mTitles = titles;
        } else if (mTitles.length <= titles.length) {
            updateTitles(titles);
        }
        return this;
    }

    /**
     * top距离
     *
     * @param topMargin
     */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * 显示徽章
     *
     * @param position
     */
    public void showBadge(int position, String text) {
        showBadge(position, text, false);
    }

    /**
     * 显示圆形徽章
     *
     * @param position
     */

    public void showCircleBadge(int position) {
        showCircleBadge(position, false);
    }

    /**
     * 显示文字徽章
     *
     * @param position
     */

    public void showBadge(int position, String text, boolean isDrag) {
        if (mCRNTabItems != null) {
            mCRNTabItems[position].showTextBadge(text);
            mCRNTabItems[position].getBadgeViewHelper().setDragable(isDrag);
        }
    }

    /**
     * 显示圆形徽章
     *
     * @param position
     */

    public void showCircleBadge(int position, boolean isDrag) {
        if (mCRNTabItems == null) {
            return;
        }
        if (position < 0 || position >= mCRNTabItems.length) {
            throw new TabException("invalid position parameter");
        }
        if (mCRNTabItems != null) {
            mCRNTabItems[position].showCirclePointBadge();
            mCRNTabItems[position].getBadgeViewHelper().setDragable(isDrag);
        }
    }

    public void setNormalIcon(int position, Drawable normalIcon) {
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].setNormalIcon(normalIcon);
    }

    public void setSelectedIcon(int position, Drawable selectedIcon) {
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].setSelectIcon(selectedIcon);
    }

    public void setTabTextSize(int size) {
        if (mCRNTabItems != null) {
            for (CRNTabItem mCRNTabItem : mCRNTabItems) {
                mCRNTabItem.setTextSize(DensityUtils.sp2px(mContext, size));
            }
        }
    }

    /**
     * Loads the typeface from the given asset path once per item and requires generate() to have
     * run.
     */
    public void setTabTypeFace(String typeFace) {
        for (CRNTabItem mCRNTabItem : mCRNTabItems) {
            mCRNTabItem.setTypeFace(Typeface.createFromAsset(mContext.getAssets(), typeFace));
        }
    }


    /**
     * 设置标题
     *
     * @param titles
     */

    public CRNTabBar setTitles(int... titles) {
        // Resolves string resource ids through getString, then merges them the same way as the
        // String overload; a null or empty array is ignored.
        if (titles != null && titles.length > 0) {
            String[] titleTexts = new String[titles.length];
            for (int i = 0; i < titles.length; i++) {
                titleTexts[i] = mContext.getString(titles[i]);
            }
            if (mTitles == null) {
                mTitles = titleTexts;
            } else if (mTitles.length <= titleTexts.length) {
                updateTitles(titleTexts);
            }
        }
        return this;
    }

    /**
     * Resizes a single item's icon, with the size in dp, and ignores an out-of-range position.
     */
    public void setIconSize(int position, int iconSize) {
        if (position < 0 || position >= mCRNTabItems.length) {
            return;
        }
        mCRNTabItems[position].getIconView().getLayoutParams().width = DensityUtils.dp2px(mContext, iconSize);
        mCRNTabItems[position].getIconView().getLayoutParams().height = DensityUtils.dp2px(mContext, iconSize);
    }
}
