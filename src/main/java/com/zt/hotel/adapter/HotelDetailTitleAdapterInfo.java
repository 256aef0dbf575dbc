/*
 * Renders the single header row of a hotel detail list, showing score and comment summary, logo,
 * name and star, address with distance, opening and renovation years with recommendation tags, and
 * check-in and check-out dates with a night count. getCount reports one row once a model is set,
 * and bindView fills that row through five helpers that each look up their own views. Binding
 * reads checkInDate, checkOutDate and queryModel, and the image count comes from roomImageList, so
 * these are set through the setters before the row is drawn. Taps on the logo, score, address and
 * facility areas come back to onClick, which picks an action by view id, while the two date areas
 * use the external roomClickListener.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.base.callback.CustomBitmapLoader;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.uc.ToastView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.UmengEventUtil;
import com.zt.hotel.R;
import com.app.hotel.helper.HotelNavigator;
import com.zt.hotel.dialog.HotelGalleryDialog;
import com.app.hotel.model.HotelDetailModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelRecommendTagModel;
import com.zt.hotel.model.HotelRoomImageItemModel;
import com.zt.hotel.model.HotelRoomPictureItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the click listener for four areas of the row and tells them apart by view id
 * in onClick.
 */
public class HotelDetailTitleAdapterInfo extends HotelBaseAdapter<HotelDetailModel> implements View.OnClickListener {

    /**
     * Starts empty so the zone line carries no distance text until bindHotelModel supplies one.
     */
    private String distanceRemark = "";
    /**
     * Expected in yyyy-MM-dd form, as bindStayDates parses them with that pattern; they are also
     * passed on unchanged to the facility page.
     */
    private String checkInDate, checkOutDate;

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }
    /**
     * Only countNights reads this, and it dereferences it, so it must be set before the row is
     * bound.
     */
    private HotelQueryModel queryModel;
    /**
     * Attached to both the check-in and check-out layouts, so one handler serves both dates.
     */
    private View.OnClickListener roomClickListener;
    public void setQueryModel(HotelQueryModel queryModel) {
        this.queryModel = queryModel;
    }


    /**
     * Created on the first logo tap that has pictures, then reused for later taps.
     */
    HotelGalleryDialog galleryDialog;
    /**
     * Refilled in place by setRoomPictures; its size drives the image count text and its contents
     * feed the gallery.
     */
    private final List<HotelRoomImageItemModel> roomImageList = new ArrayList<>();
    public HotelDetailTitleAdapterInfo(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The header is a single row, so there is one item as soon as a model exists.
        return data == null ? 0 : 1;
    }

    @Override
    void bindView(int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem) {
        // Each helper reads fields of data directly and reapplies every view's text and listener,
        // because a recycled row may still show an older model.
        bindScore(convertView, holder);
        bindHotelInfo(convertView, holder);
        bindAddress(convertView, holder);
        bindFacility(convertView, holder);
        bindStayDates(convertView, holder);
    }
    public View.OnClickListener getRoomClickListener() {
        return roomClickListener;
    }

    public void setRoomClickListener(View.OnClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }
    /**绑定酒店信息*/
    private void bindHotelInfo(View convertView, ViewHolder holder) {
        ImageView roomImage = (ImageView) holder.findView(convertView, R.id.hotel_detail_item_title_image);
        TextView hotelName = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_hotel_name);
        TextView hotelStar = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_hotel_star_level);
        TextView hotelAttr = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_hotel_attr);
        TextView imageNum = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_image_num);

        // Falls back to the default detail image while loading or when the URL gives nothing.
        ImageLoader.getInstance(context).display(roomImage, data.getLogoUrl(), R.drawable.bg_hotel_detail_default_image, new CustomBitmapLoader(null));
        hotelName.setText(data.getName());
        hotelStar.setText(data.getStar());
        // Cleared on every bind so a recycled row never keeps an earlier value.
        hotelAttr.setText("");

        // For example five pictures give "5张"; setRoomPictures does not rebind by itself, so a new
        // count appears on the next bind.
        if(roomImageList.isEmpty()){
            imageNum.setText("");
        }else{
            imageNum.setText(roomImageList.size()+"张");
        }
        roomImage.setOnClickListener(this);
    }

    /**绑定点评信息*/
    private void bindScore(View convertView, ViewHolder holder) {
        TextView score = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_score);
        TextView commentDetail = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_comment_detail);
        TextView commentNum = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_comment_num);

        holder.findView(convertView, R.id.hotel_detail_item_title_score_layout).setOnClickListener(this);

        //点评信息
        if ("0".equals(data.getCommonScore())) {
            // A score string of exactly "0" counts as unrated and shows smaller, normal-weight
            // placeholder text instead of a number.
            score.setText("暂无评分");
            score.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            score.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        } else {
            // For example "4.6" becomes "4.6分" in bold at 24dip.
            score.setText(data.getCommonScore() + "分");
            score.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
            score.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // Joins the remark with at most two tags, each preceded by a space, so remark "很好" with
        // tags [a, b, c] gives "很好 a b".
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(data.getCommentRemark())){
            sb.append(data.getCommentRemark());
        }
        List<String> lst = data.getCommonTagList();

        for (int j = 0; j < Math.min(lst.size(), 2); j++) {
            sb.append(" ").append(lst.get(j));
        }

        commentDetail.setText(sb);


        // A positive count such as 12 gives "12条点评"; zero or below shows the no-comments text.
        if(data.getCommentNum()>0){
            commentNum.setText(data.getCommentNum() + "条点评");
        }else{
            commentNum.setText("暂无点评");
        }
    }
    /**绑定地址信息*/
    private void bindAddress(View convertView, ViewHolder holder) {
        TextView address = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_address);
        TextView zone = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_zone);
        holder.findView(convertView, R.id.hotel_detail_item_title_address_layout).setOnClickListener(this);

        //地址距离
        address.setText(data.getAddress());
        // Zone and distance are joined with a full-width comma, so zone "X" and remark "Y" give
        // "X， Y".
        zone.setText(data.getZone() + "， " + distanceRemark);
    }
    /**绑定设施信息*/
    private void bindFacility(View convertView, ViewHolder holder) {
        TextView detailTime = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_detail_start_time);
        LinearLayout facility = (LinearLayout) holder.findView(convertView, R.id.hotel_detail_item_title_detail_facility);
        holder.findView(convertView, R.id.hotel_detail_item_title_facility_layout).setOnClickListener(this);
        //设施标签
        StringBuilder sb = new StringBuilder();
        // Years "2010" and "2015" give "2010年开业  2015年装修"; bindHotelModel sets both to empty, so
        // the line stays blank until a full detail model arrives.
        if (!TextUtils.isEmpty(data.getOpenYear()))
            sb.append(data.getOpenYear()).append("年开业");
        if (!TextUtils.isEmpty(data.getFitmentYear()))
            sb.append("  ").append(data.getFitmentYear()).append("年装修");
        detailTime.setText(sb);

        // A null tag list hides the row; an empty list leaves it visible but with no children.
        if (data.getRecommendTagList() != null) {
            facility.setVisibility(View.VISIBLE);
            // Cleared before adding so a rebind does not append a second set of tags.
            facility.removeAllViews();
            List<HotelRecommendTagModel> facilityList = data.getRecommendTagList();
            // The label gets 3dp on the left against its icon and 10dp on the right to separate it
            // from the next tag.
            int right = AppUtil.dip2px(context, 10);
            int left = AppUtil.dip2px(context, 3);

            for (HotelRecommendTagModel entity : facilityList) {
                // Each tag adds an icon followed by its label, in list order.
                ImageView img = new ImageView(context);
                facility.addView(img);
                ImageLoader.getInstance(context).display(img, entity.getImgUrl(), R.drawable.bg_transparent);

                TextView t = new TextView(context);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                t.setTextColor(context.getResources().getColor(R.color.gray_9));
                t.setText(entity.getName());
                t.setPadding(left, 0, right, 0);
                facility.addView(t);
            }
        } else {
            facility.setVisibility(View.GONE);
        }
    }

    /**绑定入离信息*/
    private void bindStayDates(View convertView, ViewHolder holder) {
        TextView inRoomDayText = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_in_room_text);
        TextView inRoomDateTime = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_in_room_time);
        TextView outRoomDayText = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_out_room_text);
        TextView outRoomDateTime = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_out_room_time);

        TextView liveRoomTime = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_live_room_time);

        String checkInDay, checkInTime, checkOutDay, checkOutTime;
        // Both dates are parsed once, then formatted as a weekday and as "MM月dd日" for display.
        Calendar inCal = DateUtil.strToCalendar(checkInDate, "yyyy-MM-dd");
        checkInTime = DateUtil.getShowWeekByCalendar2(inCal);  //  2016-10-11 -》 周二
        checkInDay = DateUtil.formatDate(inCal,"MM月dd日"); // 2016-10-11 -> 10月11日
        Calendar outCal = DateUtil.strToCalendar(checkOutDate, "yyyy-MM-dd");
        checkOutTime = DateUtil.getShowWeekByCalendar2(outCal);
        checkOutDay = DateUtil.formatDate(outCal,"MM月dd日");

        //input room
        inRoomDayText.setText("入住");
        inRoomDateTime.setText(formatDateText(checkInDay, checkInTime));
        //out room
        outRoomDayText.setText("离店");
        outRoomDateTime.setText(formatDateText(checkOutDay,checkOutTime));

        //live time
        liveRoomTime.setText("共" + countNights(inCal,outCal) + "晚");
        View inButton = holder.findView(convertView,R.id.hotel_detail_item_title_in_room_layout);
        View outButton = holder.findView(convertView, R.id.hotel_detail_item_title_out_room_layout);
        // The same external listener handles both date areas; with none set they get no handler.
        inButton.setOnClickListener(getRoomClickListener());
        outButton.setOnClickListener(getRoomClickListener());

    }
    /**
     * Bolds the date and shows the weekday smaller and gray; for "10月11日" and "周二" the bold span
     * covers indexes 0 to 6, and size and color cover 6 to the end, the space plus the weekday.
     */
    private CharSequence formatDateText(String date, String week) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(date).append(" ").append(week);
        sp.setSpan(new AbsoluteSizeSpan(13,true),date.length(),sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD),0,date.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(),R.color.gray_9,null)),date.length(),sp.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
    /**
     * Starts from DateUtil.getDates for the two calendars and adds one night when bit 4 of the
     * query control flags is set and check-in is today, so a getDates result of 1 becomes 2 in
     * that case.
     */
    private int countNights(final Calendar inCal, final Calendar outCal) {
        int days = DateUtil.getDates(inCal, outCal);
        if((queryModel.getContrl() & 4)!=0 && DateUtil.isToday(inCal.getTime())) {
            days++;
        }
        return days;
    }
    /*绑定数据*/
    public void bindHotelModel(HotelModel list){
        // Fills the header from a list-page hotel summary before full details arrive, and keeps
        // the summary for the map action.
        hotelModel = list;
        HotelDetailModel tmpModel = new HotelDetailModel();
        tmpModel.setLogoUrl(list.getBigLogo());
        tmpModel.setName(list.getName());
        tmpModel.setStar(list.getHotelStarType());
        tmpModel.setCommonTagList(list.getCommonTagList());
        tmpModel.setZone(list.getZone());;
        tmpModel.setCommentNum(list.getCommentNum());;
        tmpModel.setCommentRemark(list.getCommentRemark());
        tmpModel.setCommonScore(list.getCommonScore());;
        tmpModel.setAddress(list.getAddress());
        tmpModel.setOpenYear("");
        tmpModel.setFitmentYear("");
        // Overwrites the empty default with the summary's distance text.
        distanceRemark = list.getDistanceRemak();
        // Calls the parent setData directly, skipping the override below, so the summary's big
        // logo is always applied.
        super.setData(tmpModel);
    }

    /*覆盖上层的数据绑定,用于处理不能修改的数据 例如LogUrl*/
    @Override
    public void setData(HotelDetailModel data) {
        // Once a model with a logo is shown, a later model takes over that logo, so the list-page
        // image stays when detail data comes in; the incoming model is changed in place.
        if ((getData() != null) && (!TextUtils.isEmpty(getData().getLogoUrl())))
            data.setLogoUrl(getData().getLogoUrl());
        super.setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_detail_item_title;
    }

    private HotelModel hotelModel;

    public void setRoomPictures(List<HotelRoomPictureItem> roomPictureList) {
        // A null list just empties the pictures, which later makes a logo tap show the no-pictures
        // toast.
        roomImageList.clear();
        if(roomPictureList!=null){
            for(HotelRoomPictureItem self:roomPictureList){
                roomImageList.add(new ImageItemModelCousin(self));
            }
        }
    }
    /**
     * Presents a room picture as a gallery item; the small and large URLs both return the same
     * image URL.
     */
    private static class ImageItemModelCousin extends HotelRoomImageItemModel {
        final HotelRoomPictureItem pictureItem;

        public ImageItemModelCousin(HotelRoomPictureItem base){
            pictureItem = base;
        }
        @Override
        public String getSmallImageUrl() {
            return pictureItem.getImageUrl();
        }

        /**获取大图链接*/
        @Override
        public String getImageUrl() {
            return pictureItem.getImageUrl();
        }
        @Override
        public String getPicTitle() {
            return pictureItem.getImageTitle();
        }
    }
    /**
     * Builds the dialog once on demand and keeps it in the field for reuse.
     */
    private void ensureGalleryDialog() {
        if(galleryDialog==null){
            galleryDialog = new HotelGalleryDialog(context);
        }
    }

    @Override
    public void onClick(View v) {
        // Each matched branch returns at once; an id that matches none does nothing.
        int id = v.getId();
        if (R.id.hotel_detail_item_title_image == id){
            UmengEventUtil.addUmentEventWatch(v.getContext(),"JDD_tupian");
            // With no pictures a toast is shown instead of opening an empty gallery.
            if(!roomImageList.isEmpty()) {
                ensureGalleryDialog();
                galleryDialog.setPictures(roomImageList);
                galleryDialog.show();
            }else{ToastView.showToast("没有更多酒店图片",context);}
            return;
        }
        if(R.id.hotel_detail_item_title_address_layout == id){
            UmengEventUtil.addUmentEventWatch(v.getContext(),"JDD_map");
            // hotelModel is set only by bindHotelModel and is what the map receives.
            HotelNavigator.openMap(context, hotelModel);
            return;
        }
        if(R.id.hotel_detail_item_title_score_layout == id){//点评列表
            UmengEventUtil.addUmentEventWatch(v.getContext(),"JDD_pinglun");
            // The comments page receives only the hotel id.
            JSONObject jsonObject = new JSONObject();
            //hotel_info
            jsonObject.put("hotelId", data.getHotelId());

            BaseActivityHelper.switchWeexPageActivity(context,"file:///dianping.js",jsonObject);
            return;
        }
        if(R.id.hotel_detail_item_title_facility_layout == id){//跳转设施
            // The facility page receives the hotel id plus the current stay dates.
            JSONObject jsonObject = new JSONObject();
            //hotel_info
            jsonObject.put("hotelId", data.getHotelId());
            jsonObject.put("checkInDate",checkInDate);
            jsonObject.put("checkOutDate",checkOutDate);
            BaseActivityHelper.switchWeexPageActivity(context,"file:///facility.js",jsonObject);
            UmengEventUtil.addUmentEventWatch(v.getContext(),"JD_jdd");
            return;
        }


    }
}
