/*
 * Builds one view per route recommendation inside a parent ViewGroup and routes taps on those
 * views to a click listener. bindLayout wraps the list in a RecommendTripAdapter, gives it the
 * listener, and hands both to ListLinearLayoutAdapter.bindLayout. The adapter's getView picks one
 * of two view builders for each item and stores the RouteRecommend as the view's tag.
 * DefaultRouteRecommendClickListener reads that tag back on click, packs the item's JSON together
 * with its extra object, and passes the result to callRuleMethod. Every method first asks ASMUtils
 * for a registered replacement and, when one exists, delegates to it and skips its own body.
 */
package com.zt.base.helper;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.suanya.ticket.R;

import com.zt.base.model.RouteRecommend;
import com.app.base.uc.RemoteImageView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.base.widget.ZTTextView;
import com.zt.base.widget.adapter.ListLinearLayoutAdapter;

import hotfix.asm.patch.ASMUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RouteRecommendHelper {
    /**
     * 绑定路线推荐数据
     */
    public static void bindLayout(List<RouteRecommend> list, ViewGroup parentView, int layoutResId) {
        // Hotfix patch dispatch: a registered patch replaces this method's body
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{list, parentView, new Integer(layoutResId)}, null);
            return;
        }
        // Delegates to the four-argument overload with a new default listener, so each call gets
        // its own listener and its own empty extra object.
        bindLayout(list, parentView, layoutResId, new DefaultRouteRecommendClickListener());
    }

    /**
     * 获取顶部路线推荐数据
     */
    public static List<RouteRecommend> getTopRouteRecommend(List<RouteRecommend> recommendList) {
        // The index checked here is the same one passed to accessFunc; when a replacement exists,
        // its list is returned and the filter below never runs.
        if (ASMUtils.getInterface("", 3) != null) {
            return (List<RouteRecommend>) ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{recommendList}, null);
        }
        // Top items are those whose position equals 1.
        return getRouteRecommendListByPosition(recommendList, 1);
    }

    /**
     * 获取底边路线推荐数据
     */
    public static List<RouteRecommend> getBottomRouteRecommend(List<RouteRecommend> recommendList) {
        if (ASMUtils.getInterface("", 4) != null) {
            return (List<RouteRecommend>) ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{recommendList}, null);
        }
        // Bottom items are those whose position equals 0; an item with any other position falls
        // into neither list.
        return getRouteRecommendListByPosition(recommendList, 0);
    }

    /**
     * 根据位置获取路线推荐
     * @param positionType 1: 顶部, 0: 底边
     */
    public static List<RouteRecommend> getRouteRecommendListByPosition(List<RouteRecommend> recommendList, int positionType) {
        if (ASMUtils.getInterface("", 5) != null) {
            return (List<RouteRecommend>) ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{recommendList, new Integer(positionType)}, null);
        }
        // Builds a new list and keeps the input order. Example: positions [1, 0, 1, 2] with
        // positionType 1 give the first and third items. A null input list throws a
        // NullPointerException in the loop.
        List<RouteRecommend> list = new ArrayList<>();
        for (RouteRecommend recommend : recommendList) {
            int showPosition = recommend.getPosition();

            if (showPosition == positionType) {
                list.add(recommend);
            }
        }
        return list;
    }

    /**
     * 绑定路线推荐数据
     */
    public static void bindLayout(List<RouteRecommend> list, ViewGroup parentView, int layoutResId, View.OnClickListener listener) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{list, parentView, new Integer(layoutResId), listener}, null);
            return;
        }
        // The adapter takes its Context from the parent view. The listener is set before the
        // adapter is handed to ListLinearLayoutAdapter.bindLayout, so it is already in place when
        // item views are built.
        RecommendTripAdapter recommendTripAdapter = new RecommendTripAdapter(parentView.getContext(), list, layoutResId);
        recommendTripAdapter.setOnClickListener(listener);
        ListLinearLayoutAdapter.bindLayout(parentView, recommendTripAdapter);
    }

    /**
     * Creates item views for the base list adapter; all items use the single layout given to the
     * constructor.
     */
    public static class RecommendTripAdapter extends ListLinearLayoutAdapter<RouteRecommend> {

        /**
         * Listener attached to every item view that getView builds; when it is null, views get no
         * click listener from this class.
         */
        private View.OnClickListener onClickListener;

        public RecommendTripAdapter(Context context) {
            super(context);
        }

        public RecommendTripAdapter(Context context, List<RouteRecommend> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        public View getView(RouteRecommend viewData, ViewGroup parentView, int position) {
            if (ASMUtils.getInterface("", 3) != null) {
                return (View) ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{viewData, parentView, new Integer(position)}, this);
            }
            View view;
            // The show-place value picks the builder: a match with the compared literal goes to
            // getVipVersionBRecommendView, anything else to inflateOldView. Both builders inflate
            // getLayoutResId, so the layout must contain the ids the chosen builder looks up.
            if (TextUtils.equals(viewData.getShowPlace(), "")) {
                view = getVipVersionBRecommendView(viewData, parentView, position);
            } else {
                view = inflateOldView(viewData, position, parentView);
            }
            // The null check goes through the getter, which can be replaced, but the field itself
            // is what gets attached.
            if (getOnClickListener() != null) {
                view.setOnClickListener(onClickListener);
            }
            return view;
        }

        private View getVipVersionBRecommendView(RouteRecommend viewData, ViewGroup parentView, int position) {
            if (ASMUtils.getInterface("", 4) != null) {
                return (View) ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{viewData, parentView, new Integer(position)}, this);
            }
            // Inflated with attachToRoot false, so the view is returned unattached and adding it
            // to the parent is left to the caller.
            View itemView = mLayoutInflater.inflate(getLayoutResId(), parentView, false);
            // The icon is set only when non-empty; otherwise the image from the layout stays.
            if (StringUtil.strIsNotEmpty(viewData.getIcon())) {
                RemoteImageView iconView = itemView.findViewById(R.id.iconView);
                iconView.setImage(viewData.getIcon());
            }

            AppViewUtil.displayImage(itemView, R.id.ivRouteIcon, viewData.getTripIcon());
            AppViewUtil.setTextIfVisible(itemView, R.id.arrivalTv, viewData.getArrivalName());
            AppViewUtil.setTextIfVisible(itemView, R.id.departureTv, viewData.getDepartureName());
            // The tag row is hidden for an empty list; otherwise buildLabel appends one label per
            // string.
            if (PubFun.isEmpty(viewData.getOptimizationTagList())) {
                AppViewUtil.setVisibility(itemView, R.id.flowTagLayout, View.GONE);
            } else {
                AppViewUtil.setVisibility(itemView, R.id.flowTagLayout, View.VISIBLE);
                LinearLayout tagView = itemView.findViewById(R.id.flowTagLayout);
                buildLabel(tagView, viewData.getOptimizationTagList());
            }

            // Visibility set here is overwritten by the VIP price check below, so in the end it
            // follows getVipPrice, not getVipPriceTag. Example: a tag image with an empty VIP
            // price still ends up GONE.
            RemoteImageView vipPriceImg = itemView.findViewById(R.id.vipPriceImg);
            if (StringUtil.strIsNotEmpty(viewData.getVipPriceTag())) {
                vipPriceImg.setVisibility(View.VISIBLE);
                vipPriceImg.setImage(viewData.getVipPriceTag());
            } else {
                vipPriceImg.setVisibility(View.GONE);
            }

            TextView vipPriceTxt = (TextView) itemView.findViewById(R.id.vipPriceTxt);
            TextView vipPriceTagTv = (TextView) itemView.findViewById(R.id.vipPriceTagTv);
            if (StringUtil.strIsNotEmpty(viewData.getVipPrice())) {
                if (viewData.getVipPrice().startsWith("")) {
                    vipPriceTxt.setText(Html.fromHtml(viewData.getVipPrice().substring(1)));
                } else {
                    vipPriceTxt.setText(Html.fromHtml(viewData.getVipPrice()));
                }
                vipPriceTagTv.setVisibility(View.VISIBLE);
                vipPriceTxt.setVisibility(View.VISIBLE);
                vipPriceImg.setVisibility(View.VISIBLE);
            } else {
                vipPriceTagTv.setVisibility(View.GONE);
                vipPriceTxt.setVisibility(View.GONE);
                vipPriceImg.setVisibility(View.GONE);
            }

            // The description is parsed as HTML and set only when non-empty; otherwise the
            // layout's text stays.
            if (StringUtil.strIsNotEmpty(viewData.getDesc())) {
                TextView descView = itemView.findViewById(R.id.descView);
                descView.setText(Html.fromHtml(viewData.getDesc()));
            }
            // A non-empty tag is shown instead of the price: priceView is then left exactly as
            // inflated. The price is filled only when there is no tag.
            ZTTextView tagndView = itemView.findViewById(R.id.tag);
            if (StringUtil.strIsNotEmpty(viewData.getTag())) {
                tagndView.setVisibility(View.VISIBLE);
                tagndView.setText(viewData.getTag());
            } else {
                tagndView.setVisibility(View.GONE);
                TextView priceView = itemView.findViewById(R.id.priceView);
                if (StringUtil.strIsNotEmpty(viewData.getPrice())) {
                    priceView.setText(Html.fromHtml(viewData.getPrice()));
                    priceView.setVisibility(View.VISIBLE);
                    // Price styling depends on the VIP price. With no VIP price the price is the
                    // main figure, main_black at size 19. With a VIP price it becomes secondary,
                    // main_list_title_color at size 12. No styling is applied when mContext is
                    // null.
                    if (StringUtil.strIsEmpty(viewData.getVipPrice())) {
                        if (mContext != null) {
                            priceView.setTextColor(AppViewUtil.getColorById(mContext, R.color.main_black));
                            AppViewUtil.setTextSize(itemView, R.id.priceView, 19);
                        }
                    } else {
                        if (mContext != null) {
                            priceView.setTextColor(AppViewUtil.getColorById(mContext, R.color.main_list_title_color));
                            AppViewUtil.setTextSize(itemView, R.id.priceView, 12);
                        }
                    }
                } else {
                    priceView.setVisibility(View.GONE);
                }
            }
            // DefaultRouteRecommendClickListener.onClick reads this tag back to find the tapped
            // item.
            itemView.setTag(viewData);
            return itemView;
        }

        private void buildLabel(LinearLayout tagView, List<String> list) {
            if (ASMUtils.getInterface("", 5) != null) {
                ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{tagView, list}, this);
                return;
            }
            // One LayoutParams instance is shared by every label; setMargins inside the loop sets
            // the same values each time.
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (String tag : list) {
                // Each label has 3dp horizontal padding and a 4dp right margin, which separates
                // neighbouring labels in the row. Labels are only appended, never cleared first.
                TextView labelTv = new ZTTextView.Builder(tagView.getContext()).setBackgroundColor(R.color.main_trip_list_tag_bg).setBackgroundCorner("").setTextColor(R.color.main_color).setTextSize(10).build();
                int paddingLeft = (int) AppViewUtil.getDipDimenById(tagView.getContext(), 3);
                labelTv.setPadding(paddingLeft, 0, paddingLeft, 0);
                labelTv.setText(tag);
                textParam.setMargins(0, 0, (int) AppViewUtil.getDipDimenById(tagView.getContext(), 4), 0);
                labelTv.setLayoutParams(textParam);
                tagView.addView(labelTv);
            }
        }

        private View inflateOldView(RouteRecommend viewData, int position, ViewGroup parentView) {
            if (ASMUtils.getInterface("", 6) != null) {
                return (View) ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{viewData, new Integer(position), parentView}, this);
            }
            View itemView = mLayoutInflater.inflate(getLayoutResId(), parentView, false);
            // Views are looked up partly by numeric id, so the layout passed in must define those
            // ids.
            RemoteImageView iconView = (RemoteImageView) itemView.findViewById(2131368638);
            TextView priceView = (TextView) itemView.findViewById(2131368642);
            TextView tagndView = itemView.findViewById(2131368644);
            TextView titleView = itemView.findViewById(R.id.titleView);
            TextView descView = itemView.findViewById(2131368636);

            iconView.setImage(viewData.getIcon());
            priceView.setText(viewData.getPrice());

            // An empty tag or description hides its view, and nothing here shows it again. An
            // empty title is cleared to empty text but stays visible.
            if (!TextUtils.isEmpty(viewData.getTag())) {
                tagndView.setText(viewData.getTag());
            } else {
                tagndView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(viewData.getTitle())) {
                titleView.setText(Html.fromHtml(viewData.getTitle()));
            } else {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(viewData.getDesc())) {
                descView.setText(Html.fromHtml(viewData.getDesc()));
            } else {
                descView.setVisibility(View.GONE);
            }
            itemView.setTag(viewData);
            // Only the item at position 2 hides textTv, and only when the layout has that view;
            // every other position keeps it.
            if (position == 2) {
                if (itemView.findViewById(R.id.textTv) != null) {
                    itemView.findViewById(R.id.textTv).setVisibility(View.GONE);
                }
            }
            return itemView;
        }

        public View.OnClickListener getOnClickListener() {
            if (ASMUtils.getInterface("", 1) != null) {
                return (View.OnClickListener) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
            }
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            if (ASMUtils.getInterface("", 2) != null) {
                ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{onClickListener}, this);
                return;
            }
            this.onClickListener = onClickListener;
        }
    }

    public static class DefaultRouteRecommendClickListener implements View.OnClickListener {

        /**
         * One object per listener instance, reused for every click; callers can fill it through
         * the public field before clicks happen.
         */
        public final JSONObject extra;

        public DefaultRouteRecommendClickListener() {
            extra = new JSONObject();
        }

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("", 1) != null) {
                ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // The tag must be a RouteRecommend or null. A view without a tag does nothing, and a
            // tag of another type throws a ClassCastException.
            RouteRecommend viewData = (RouteRecommend) v.getTag();
            if (viewData != null) {
                runRouteRecommendAction(viewData);
            }
        }

        protected void runRouteRecommendAction(RouteRecommend viewData) {
            if (ASMUtils.getInterface("", 2) != null) {
                ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{viewData}, this);
                return;
            }
            // The payload holds the item converted to JSON plus the extra object. putOpt skips a
            // null value. Exceptions while building it are ignored.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("", JsonUtil.toJsonObject(viewData));
                jsonObject.putOpt("", extra);
            } catch (Exception ignore) { }
            // Runs even when building the payload failed, with whatever entries were already
            // added.
            callRuleMethod(jsonObject);
        }

        protected void callRuleMethod(JSONObject data) {
            if (ASMUtils.getInterface("", 3) != null) {
                ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{data}, this);
            }
        }
    }
}
