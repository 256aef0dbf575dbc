/*
 * Builds one ViewPager page per flight-change record, showing a route-type header and airline
 * notice, action buttons whose visibility follows the record's flags, and the new and original
 * flight segments. setChangeInfos replaces the records and drops every cached page, and
 * instantiateItem inflates a page on first use and caches it by position. Because getItemPosition
 * always answers POSITION_NONE, a notifyDataSetChanged after setChangeInfos rebuilds every page
 * from the new records. Each button carries its record in the view tag and shares this adapter as
 * click listener, so onClick can hand the record to the registered ChangeActionListener by view
 * id.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.flight.FlightChangeInfoModel;
import com.zt.base.model.flight.FlightSegment;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 改签适配器
 */

public class FlightChangeAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * May stay null; onClick checks it before each callback, so clicks without a listener are
     * ignored.
     */
    private ChangeActionListener listener;

    /**
     * The adapter's own copy of the records; getCount and createItemView read it by position.
     */
    private final List<FlightChangeInfoModel> changeInfos = new ArrayList<>();
    /**
     * Page cache indexed by position, padded with nulls for positions not yet built; cleared
     * together with the records so no page bound to old data is reused.
     */
    private final List<View> itemViews = new ArrayList<>();
    private Context context;

    public FlightChangeAdapter(Context context) {
        this.context = context;
    }

    public ChangeActionListener getListener() {
        return listener;
    }

    public void setListener(ChangeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the pager itself; the caller needs notifyDataSetChanged afterwards. A null
     * list leaves the adapter empty.
     */
    public void setChangeInfos(List<FlightChangeInfoModel> changeInfos) {
        this.changeInfos.clear();
        this.itemViews.clear();
        if (changeInfos != null) {
            this.changeInfos.addAll(changeInfos);
        }
    }

    /**
     * Returns the internal list itself, so changes made through it alter getCount directly.
     */
    public List<FlightChangeInfoModel> getChangeInfos() {
        return changeInfos;
    }

    @Override
    public int getCount() {
        return changeInfos.size();
    }

    /**
     * Each page view is also the key object returned by instantiateItem, so identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Pads the cache so get and set at this position stay in range; asking for position 2 on
        // an empty cache adds three nulls.
        while (itemViews.size() <= position) {
            itemViews.add(null);
        }
        view = itemViews.get(position);
        if (view == null) {
            view = createItemView(container, position);
            itemViews.set(position, view);
        }
        // A cached page is added again as it is, keeping the binding made when it was first
        // created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in itemViews, so returning to the page reuses it
        // without inflating.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object o) {
        // Forces the pager to destroy and re-instantiate all pages on notifyDataSetChanged; with
        // the cache cleared in setChangeInfos, each page is rebuilt from the new records.
        return POSITION_NONE;
    }

    private View createItemView(ViewGroup parent, int position) {
        // Inflated with attachToRoot false because instantiateItem adds the view to the container
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_air_change, parent, false);
        final FlightChangeInfoModel model = changeInfos.get(position);
        bindHeader(view, model);
        bindActions(view, model);
        bindSegments(view, model);
        return view;
    }

    /**
     * Tags the delete icon with the record for onClick, then fills the route label, the city-pair
     * notice and the optional delay message from the original segment.
     */
    private void bindHeader(View parent, FlightChangeInfoModel model) {
        // 删除按钮
        AppViewUtil.setClickListener(parent, R.id.air_change_del, this).setTag(model);
        // 起飞变化信息
        FlightSegment originalSeg = model.getOriginalSegmentInfo();
        // 去程返程标识
        TextView routeTypeTxt = (TextView) AppViewUtil.setVisibility(parent, R.id.air_change_route_type, View.VISIBLE);
        // Segment type 1 shows "去程", 2 shows "返程", and any other value hides the label entirely.
        if (1 == originalSeg.getSegmentType()) {
            routeTypeTxt.setText("去程");
        } else if (2 == originalSeg.getSegmentType()) {
            routeTypeTxt.setText("返程");
        } else {
            routeTypeTxt.setVisibility(View.GONE);
        }
        // 接航通知
        AppViewUtil.setText(parent, R.id.air_change_message,
                String.format("接航空公司通知，您的航班（%s - %s）调整如下：", originalSeg.getDepartCityName(), originalSeg.getArriveCityName()));

        // 航班延误
        String delayMessageTxt = model.getChangeInfoMessage();
        // A null or empty message hides the delay line instead of leaving a blank row.
        if (!TextUtils.isEmpty(delayMessageTxt)) {
            AppViewUtil.setText(parent, R.id.air_change_delay_message, delayMessageTxt);
        } else {
            AppViewUtil.setVisibility(parent, R.id.air_change_delay_message, View.GONE);
        }
    }

    private void bindActions(View parent, FlightChangeInfoModel model) {
        // 接受按钮
        if (model.isAgreeProtectFlight()) {
            View acceptBtn = parent.findViewById(R.id.air_change_accept_btn);
            acceptBtn.setOnClickListener(this);
            acceptBtn.setTag(model);
        } else {
            // When the record does not allow accepting the protection flight, both the accept
            // button and its tip are hidden and no listener is set.
            AppViewUtil.setVisibility(parent, R.id.air_change_accept_tip_text, View.GONE);
            AppViewUtil.setVisibility(parent, R.id.air_change_accept_btn, View.GONE);
        }

        // 提交按钮、退款按钮、改签按钮
        View submitBtn = parent.findViewById(R.id.air_change_submit_btn);
        View refundBtn = parent.findViewById(R.id.air_change_refund_btn);
        View resignBtn = parent.findViewById(R.id.air_change_resign_btn);
        final View space_1 = parent.findViewById(R.id.air_change_space_1);
        final View space_2 = parent.findViewById(R.id.air_change_space_2);
        submitBtn.setTag(model);
        refundBtn.setTag(model);
        resignBtn.setTag(model);
        submitBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        resignBtn.setOnClickListener(this);
        // Non-automatic records hide submit and show refund and rebook each by its own flag;
        // automatic records show only submit. For example, refund true and rebook false shows
        // refund alone, hides space_2, and sets the tip to "若不同意请办理".
        if (!model.isAutomaticFlight()) {
            submitBtn.setVisibility(View.GONE);
            space_1.setVisibility(View.GONE);
            if (model.isChangeOrderRefund()) {
                refundBtn.setVisibility(View.VISIBLE);
            } else {
                refundBtn.setVisibility(View.GONE);
            }
            if (model.isChangeOrderRebook()) {
                resignBtn.setVisibility(View.VISIBLE);
            } else {
                resignBtn.setVisibility(View.GONE);
            }

            // The gap between refund and rebook is needed only when both buttons are visible.
            if (model.isChangeOrderRefund() && model.isChangeOrderRebook()) {
                space_2.setVisibility(View.VISIBLE);
            } else {
                space_2.setVisibility(View.GONE);
            }

            // 提交提示文案
            if (!model.isChangeOrderRefund() && !model.isChangeOrderRebook()) {
                // With neither refund nor rebook available there is nothing to act on, so the tip
                // is hidden as well.
                AppViewUtil.setVisibility(parent, R.id.air_change_submit_tip_text, View.GONE);
            } else {
                AppViewUtil.setText(parent, R.id.air_change_submit_tip_text, "若不同意请办理");
            }
        } else {
            // Automatic records show submit with both spacers and a check-in/security tip.
            refundBtn.setVisibility(View.GONE);
            resignBtn.setVisibility(View.GONE);
            space_2.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
            space_1.setVisibility(View.VISIBLE);

            // 提交提示文案
            AppViewUtil.setText(parent, R.id.air_change_submit_tip_text, "如已值机或过安检，则无需二次值机或安检");
        }
    }

    private void bindSegments(View parent, FlightChangeInfoModel model) {
        // 航班信息
        ViewGroup flightLayout = (ViewGroup) parent.findViewById(R.id.air_change_flight_layout);
        // Cleared first so binding the same layout again does not stack duplicate rows.
        flightLayout.removeAllViews();
        FlightSegment afterSeg = model.getAfterSegmentInfo();
        FlightSegment originalSeg = model.getOriginalSegmentInfo();
        // Either segment may be absent; when both exist the new flight is added above the
        // original.
        if (null != afterSeg) {
            flightLayout.addView(createSegmentView(flightLayout, afterSeg, false));
        }
        if (null != originalSeg) {
            flightLayout.addView(createSegmentView(flightLayout, originalSeg, true));
        }
    }

    /**
     * Inflates one segment row and fills it; isOriginal selects the "原航班" label and all-gray_9
     * text, otherwise "新航班" with gray_6 header text and gray_3 times and terminals.
     */
    private View createSegmentView(ViewGroup parent, FlightSegment segment, boolean isOriginal) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_flight_change, parent, false);
        // 航段图标
        ImageView imageView = (ImageView) view.findViewById(R.id.transfer_item_from_to_image);
        imageView.setImageResource(R.drawable.icon_from_to_middle);

        // 航空公司图标
        ImageView icon = (ImageView) view.findViewById(R.id.transfer_item_flight_image);
        // bg_transparent is the placeholder resource passed while the airline icon loads or if
        // none is available.
        ImageLoader.getInstance(view.getContext()).display(icon, segment.getAirCompanyIcon(), R.drawable.bg_transparent);
        // 获取航程时间
        TextView costTimeTxt = AppViewUtil.setText(view, R.id.transfer_item_cost_time, segment.getCostTime());
        // 航空公司名称
        TextView airCompanyNameTxt = AppViewUtil.setText(view, R.id.transfer_item_flight_name, segment.getAirCompanyName());
        // 航班号
        TextView flightNumberTxt = AppViewUtil.setText(view, R.id.transfer_item_flight_code, segment.getFlightNumber());
        // 机型（取消显示）
        AppViewUtil.setText(view, R.id.transfer_item_flight_type, "");

        // 起降时间
        AcrossDaysTextView fromTimeView = (AcrossDaysTextView) AppViewUtil.findViewById(view, R.id.transfer_item_from_time);
        AcrossDaysTextView toTimeView = (AcrossDaysTextView) AppViewUtil.findViewById(view, R.id.transfer_item_to_time);
        // Both time views receive the departure time as first argument; the departure view
        // receives it twice.
        fromTimeView.setTimeText(segment.getDepartDateTime(), segment.getDepartDateTime());
        toTimeView.setTimeText(segment.getDepartDateTime(), segment.getArriveDateTime());

        // 航站楼信息
        TextView departTerminalTxt = AppViewUtil.setText(view, R.id.transfer_item_from_name, segment.getDepartTerminal());
        TextView arriveTerminalTxt = AppViewUtil.setText(view, R.id.transfer_item_to_name, segment.getArriveTerminal());

        // 出发日期、起降城市
        Calendar calendar = DateUtil.strToCalendar(segment.getDepartDateTime());
        // Together with the weekday and city names this yields text shaped like "MM-dd week Depart
        // - Arrive".
        String date = DateUtil.formatDate(calendar, "MM-dd");
        String week = DateUtil.getShowWeekByCalendar2(calendar);

        StringBuilder leaveInfo = new StringBuilder();
        leaveInfo.append(date).append(" ")
                .append(week)
                .append(" ")
                .append(segment.getDepartCityName())
                .append(" - ")
                .append(segment.getArriveCityName());
        TextView leaveInfoTxt = AppViewUtil.setText(view, R.id.flight_change_leave_info, leaveInfo);

        // 区分新旧航段
        if (isOriginal) {
            TextView changeTypeTxt = AppViewUtil.setText(view, R.id.flight_change_type, "原航班");
            // The "原航班" label is disabled in addition to the gray text.
            changeTypeTxt.setEnabled(false);
            int textColor = context.getResources().getColor(R.color.gray_9);
            leaveInfoTxt.setTextColor(textColor);
            costTimeTxt.setTextColor(textColor);
            airCompanyNameTxt.setTextColor(textColor);
            flightNumberTxt.setTextColor(textColor);

            fromTimeView.setTimeTextColor(textColor);
            departTerminalTxt.setTextColor(textColor);
            toTimeView.setTimeTextColor(textColor);
            arriveTerminalTxt.setTextColor(textColor);
        } else {
            AppViewUtil.setText(view, R.id.flight_change_type, "新航班");
            int darkColor = context.getResources().getColor(R.color.gray_3);
            int lightColor = context.getResources().getColor(R.color.gray_6);
            leaveInfoTxt.setTextColor(lightColor);
            costTimeTxt.setTextColor(lightColor);
            airCompanyNameTxt.setTextColor(lightColor);
            flightNumberTxt.setTextColor(lightColor);

            fromTimeView.setTimeTextColor(darkColor);
            departTerminalTxt.setTextColor(darkColor);
            toTimeView.setTimeTextColor(darkColor);
            arriveTerminalTxt.setTextColor(darkColor);
        }
        return view;
    }

    /**
     * Any exception from parsing or formatting yields an empty string instead of propagating.
     */
    private String formatTime(String dateTime) {
        String time = "";
        try {
            time = DateUtil.formatDate2(dateTime, "HH:mm");
        } catch (Exception e) {
        }
        return time;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; every tag was set to the page's record in bindHeader or
        // bindActions, so the cast yields that record.
        int id = view.getId();
        if (R.id.air_change_accept_btn == id) {
            if (null != getListener()) {
                getListener().onAccept((FlightChangeInfoModel) view.getTag());
            }
        } else if (R.id.air_change_submit_btn == id) {
            if (null != getListener()) {
                getListener().onSubmit((FlightChangeInfoModel) view.getTag());
            }
        } else if (R.id.air_change_refund_btn == id) {
            if (null != getListener()) {
                getListener().onRefund((FlightChangeInfoModel) view.getTag());
            }
        } else if (R.id.air_change_resign_btn == id) {
            if (null != getListener()) {
                getListener().onResign((FlightChangeInfoModel) view.getTag());
            }
        } else if (R.id.air_change_del == id) {
            if (null != getListener()) {
                getListener().onDelete((FlightChangeInfoModel) view.getTag());
            }
        }
    }


    /**
     * 行程改变操作监听器
     */
    public interface ChangeActionListener {
        /**
         * Each callback receives the record of the clicked page: onAccept from the accept button,
         * onResign from rebook, onRefund from refund, onSubmit from submit, onDelete from the
         * delete icon.
         */
        void onAccept(FlightChangeInfoModel model);

        void onResign(FlightChangeInfoModel model);

        void onRefund(FlightChangeInfoModel model);

        void onSubmit(FlightChangeInfoModel model);

        void onDelete(FlightChangeInfoModel model);
    }
}
