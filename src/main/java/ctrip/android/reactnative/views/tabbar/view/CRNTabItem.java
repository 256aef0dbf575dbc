/*
 * Builds one tab in code as a RelativeLayout. The icon is centred at the top, the title sits under
 * it, and a badge TextView is pinned to the icon's top-left corner and shifted by the badge
 * margins; all of it takes the Builder's values. setSelect is the only place that paints state:
 * the title colour and the icon follow the selected flag. Each colour or icon setter stores its
 * value and calls setSelect with the current flag, so the change shows at once without animation.
 * Badge calls go to the BadgeViewHelper. mInterruptSelect is only stored here for callers to read.
 */
package ctrip.android.reactnative.views.tabbar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.reactnative.views.tabbar.badgeview.BadgeDismissListener;
import ctrip.android.reactnative.views.tabbar.badgeview.BadgeViewHelper;

/**
 * One tab of CRNTabBar: an icon over a title, in the normal or the selected colour and icon, and
 * a badge at the icon's top right. Made by its Builder.
 */
public class CRNTabItem extends RelativeLayout {
    private final ImageView mIconView;
    private final TextView mTitleView;
    private final BadgeViewHelper mBadgeViewHelper;
    private int mNormalColor;
    private int mSelectedColor;
    private Drawable mNormalIcon;
    private Drawable mSelectIcon;
    private boolean mIsSelect;
    /**
     * Only stored and read here; nothing in this class acts on it.
     */
    private boolean mInterruptSelect;

    private CRNTabItem(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        mNormalColor = builder.normalColor;
        mSelectedColor = builder.selectedColor;
        // A resource id of 0 leaves the icon null instead of calling getDrawable.
        mNormalIcon = builder.normalIcon == 0 ? null : context.getResources().getDrawable(builder.normalIcon, context.getTheme());
        mSelectIcon = builder.selectIcon == 0 ? null : context.getResources().getDrawable(builder.selectIcon, context.getTheme());
        // A width of 0 with weight 1 gives each tab an equal share of a horizontal LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        mIconView = new ImageView(context);
        // The title and badge rules point at the icon by id, so the icon needs a generated id
        // before those rules are added.
        mIconView.setId(View.generateViewId());
        LayoutParams iconParams = new LayoutParams(builder.iconSize, builder.iconSize);
        iconParams.addRule(CENTER_HORIZONTAL);
        iconParams.topMargin = builder.topMargin;
        addView(mIconView, iconParams);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        // The Builder's text size is in sp, while the later setTextSize takes pixels.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        mTitleView.setText(builder.title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_HORIZONTAL);
        titleParams.addRule(BELOW, mIconView.getId());
        titleParams.bottomMargin = builder.bottomMargin;
        addView(mTitleView, titleParams);

        TextView badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The badge's top-left corner starts at the icon's top-left corner. The badge margins then
        // push it right and down; for example, badgeHorMargin 12 puts it 12 dp right of the icon's
        // left edge.
        badgeParams.addRule(ALIGN_LEFT, mIconView.getId());
        badgeParams.addRule(ALIGN_TOP, mIconView.getId());
        // Added before the helper is made, because the helper's margin setters cast the badge's
        // layout params to RelativeLayout.LayoutParams.
        addView(badgeView, badgeParams);
        // builder.index becomes the position that the badge reports to its dismiss listener.
        mBadgeViewHelper = new BadgeViewHelper(badgeView, builder.index);
        mBadgeViewHelper.setBadgeBgColorInt(builder.badgeColor);
        mBadgeViewHelper.setBadgeTextSizeSp(builder.badgeTextSize);
        // The badge padding and margins are passed in dp and converted by the helper, unlike
        // iconSize and the tab margins, which are already in px.
        mBadgeViewHelper.setBadgePaddingDp(builder.badgePadding);
        mBadgeViewHelper.setBadgeHorizontalMarginDp(builder.badgeHorMargin);
        mBadgeViewHelper.setBadgeVerticalMarginDp(builder.badgeVerMargin);
        // Paints the unselected colour and icon. mIsSelect is already false, so nothing counts as
        // changed and no animation runs.
        setSelect(false, false);
    }

    /**
     * Every field defaults to 0 or null when its setter is not called. For example, an unset
     * colour is 0, which is fully transparent, and an unset textSize gives a 0 sp title.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private int index;
        private int textSize;
        private int normalColor;
        private int selectedColor;
        private int normalIcon;
        private int selectIcon;
        private int iconSize;
        private int badgeHorMargin;
        private int badgePadding;
        private int badgeVerMargin;
        private int badgeTextSize;
        private int badgeColor;
        private int topMargin;
        private int bottomMargin;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        /** In sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        /** A drawable resource, or 0 for none. */
        public Builder setNormalIcon(int normalIcon) {
            this.normalIcon = normalIcon;
            return this;
        }

        /**
         * A drawable resource, or 0 for none. With none, a selected tab keeps showing the normal
         * icon.
         */
        public Builder setSelectIcon(int selectIcon) {
            this.selectIcon = selectIcon;
            return this;
        }

        /** In px. */
        public Builder setIconSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        /**
         * In dp, like the badge padding and vertical margin.
         */
        public Builder setBadgeHorMargin(int badgeHorMargin) {
            this.badgeHorMargin = badgeHorMargin;
            return this;
        }

        public Builder setBadgePadding(int badgePadding) {
            this.badgePadding = badgePadding;
            return this;
        }

        public Builder setBadgeVerMargin(int badgeVerMargin) {
            this.badgeVerMargin = badgeVerMargin;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setBadgeTextSize(int badgeTextSize) {
            this.badgeTextSize = badgeTextSize;
            return this;
        }

        public Builder setBadgeColor(int badgeColor) {
            this.badgeColor = badgeColor;
            return this;
        }

        /** In px. */
        public Builder setTopMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        /** In px. */
        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        /**
         * Each call makes a new tab from the current values, so one Builder can make several tabs.
         */
        public CRNTabItem build() {
            return new CRNTabItem(this);
        }
    }

    /**
     * Passes animate as true, so customAni alone decides whether the icon pops.
     */
    public void setSelect(boolean select, boolean customAni) {
        setSelect(select, customAni, true);
    }

    /**
     * Shows the tab selected or not; with customAni and animate a newly selected icon pops.
     */
    public void setSelect(boolean select, boolean customAni, boolean animate) {
        // Worked out before the flag is overwritten. Reapplying the same state, as the colour and
        // icon setters do, therefore never animates.
        boolean changed = mIsSelect != select;
        mIsSelect = select;
        mTitleView.setTextColor(select ? mSelectedColor : mNormalColor);
        // Falls back to the normal icon when no selected icon exists.
        Drawable icon = select && mSelectIcon != null ? mSelectIcon : mNormalIcon;
        mIconView.setImageDrawable(icon);
        if (select && changed && customAni && animate) {
            // The icon starts at 80% size and grows to full size over 200 ms. This only happens on
            // a change from unselected to selected.
            mIconView.setScaleX(0.8f);
            mIconView.setScaleY(0.8f);
            mIconView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public BadgeViewHelper getBadgeViewHelper() {
        return mBadgeViewHelper;
    }

    public ImageView getIconView() {
        return mIconView;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** In px. */
    public void setTextSize(int textSize) {
        // Pixels, unlike the Builder's sp: 14 here means 14 px.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTypeFace(Typeface typeFace) {
        mTitleView.setTypeface(typeFace);
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        // Repaints with the current state; customAni is false, so there is no animation.
        setSelect(mIsSelect, false);
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        setSelect(mIsSelect, false);
    }

    public void setNormalIcon(int resId) {
        // 0 clears the icon.
        setNormalIcon(resId == 0 ? null : getResources().getDrawable(resId, getContext().getTheme()));
    }

    public void setNormalIcon(Drawable normalIcon) {
        mNormalIcon = normalIcon;
        setSelect(mIsSelect, false);
    }

    public void setSelectIcon(int resId) {
        setSelectIcon(resId == 0 ? null : getResources().getDrawable(resId, getContext().getTheme()));
    }

    public void setSelectIcon(Drawable selectIcon) {
        mSelectIcon = selectIcon;
        setSelect(mIsSelect, false);
    }

    public void showTextBadge(String text) {
        mBadgeViewHelper.showTextBadge(text);
    }

    public void showCirclePointBadge() {
        mBadgeViewHelper.showCirclePointBadge();
    }

    public void hiddenBadge() {
        mBadgeViewHelper.hiddenBadge();
    }

    public boolean isBadgeShow() {
        return mBadgeViewHelper.isShowBadge();
    }

    /** Whether this tab is kept from being selected by a tap. */
    public boolean isInterruptSelect() {
        return mInterruptSelect;
    }

    public void setInterruptSelect(boolean interrupt) {
        mInterruptSelect = interrupt;
    }

    /**
     * The listener receives the Builder's index as the position.
     */
    public void setDismissDelegate(BadgeDismissListener listener) {
        mBadgeViewHelper.setDismissListener(listener);
    }
}
