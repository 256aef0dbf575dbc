/*
 * Gathers every part of the order detail page in one object: flat values for numbers, prices,
 * texts and int flags, plus nested models for the train, tickets, rescheduled orders, refund,
 * price parts, products, delivery and a coupon share. Accessors store and return values without
 * checks, and list setters keep the caller's reference. canFastPass is its only derived answer,
 * and it reads fastPassFlag. An unset flag reads 0 and an unset part reads null, so page code must
 * check nested parts before using them.
 */
package com.zt.base.model.train;

import com.zt.base.model.KeyValueModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A train order bought on the user's behalf (a DG order) as its detail page shows it: its numbers (ours and
 * the railway's e-order number), status, total price and train; its tickets, rescheduled orders, refund,
 * price parts and extra products; whether it is to be paid (payFlag 1, until orderTimeoutDate), may be cancelled
 * or deleted; its seat hold; its delivery; and the flags of what the page recommends with it.
 */
public class DGOrderDetailModel implements Serializable {

    private String tyOrderNo;
    private String eorderNo;
    private String orderStatusDesc;
    /**
     * A double, so summing it with other double prices can give results like 0.30000000000000004
     * for 0.1 + 0.2.
     */
    private double orderTotalPrice;
    private TrainInfoModel trainInfo;
    private String orderType;
    /**
     * Reads 0 on an object where it was never set, which is not the payable value 1.
     */
    private int payFlag;
    /**
     * Kept as text; nothing here parses it or compares it with the clock, so any countdown must
     * parse it itself.
     */
    private String orderTimeoutDate;
    /**
     * An int flag that starts at 0, like deleteFlag. cancelUrl is a separate string, and nothing
     * here ties the two together.
     */
    private int cancelFlag;
    private String cancelUrl;
    private int deleteFlag;
    private List<TicketInfoModel> ticketInfos;
    /**
     * Declared as ArrayList, unlike the other lists, so its setter accepts only an ArrayList; a
     * caller holding another List type must copy it first.
     */
    private ArrayList<ReScheduleOrderModel> reScheduleOrders;
    private RefundInfoModel refundInfo;
    private DgPriceDetailModel priceDetail;
    private List<DGProductInfo> productInfos;
    private String productMessage;
    /**
     * A list of key-value pairs kept beside the deliverInfoExt model; either may be null when
     * unset.
     */
    private List<KeyValueModel> deliverInfo;
    private DeliverInfoExtModel deliverInfoExt;
    private String mobileNumber;
    private String topMessageTitle;
    private String topMessageUrl;
    /**
     * This field and the two after it are plain strings with no checked link among them; each
     * reads null when unset.
     */
    private String alternativeDate;
    private String alternativeTrainNumber;
    private String alternativeSeatName;
    /**
     * An int, not a boolean; both it and preHoldStatus read 0 on an object where neither is set.
     */
    private int isPreHoldSeat;
    private int preHoldStatus;
    /**
     * Held apart from orderTotalPrice, and nothing here adds one to the other.
     */
    private double servicePrices;
    /**
     * Typed as ActivityModel, so the coupon share carries a text, an image address and share data.
     */
    private ActivityModel couponShare;
    /**
     * Like the two recommend flags after it, an int flag left at 0 when unset.
     */
    private int zengxianFlag;
    private int recommendFlag;
    private int recommendHotelFlag;
    private String serverPhoto;
    private String bottomRemark;
    /**
     * Among the methods here, only canFastPass reads it, and that method accepts the value 1
     * alone.
     */
    private int fastPassFlag;

    public String getEorderNo() {
        return eorderNo;
    }

    public void setEorderNo(String eorderNo) {
        this.eorderNo = eorderNo;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public TrainInfoModel getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoModel trainInfo) {
        this.trainInfo = trainInfo;
    }

    public String getTyOrderNo() {
        return tyOrderNo;
    }

    public void setTyOrderNo(String tyOrderNo) {
        this.tyOrderNo = tyOrderNo;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }


    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getOrderTimeoutDate() {
        return orderTimeoutDate;
    }

    public void setOrderTimeoutDate(String orderTimeoutDate) {
        this.orderTimeoutDate = orderTimeoutDate;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Returns null, not an empty list, when no tickets were set, so loops over it must check
     * first.
     */
    public List<TicketInfoModel> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(List<TicketInfoModel> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }

    /**
     * Returns the stored ArrayList itself, so changes made by the caller alter this order's list.
     */
    public ArrayList<ReScheduleOrderModel> getReScheduleOrders() {
        return reScheduleOrders;
    }

    /**
     * Stores the reference, so a caller that later clears its list also clears this order's
     * rescheduled orders.
     */
    public void setReScheduleOrders(ArrayList<ReScheduleOrderModel> reScheduleOrders) {
        this.reScheduleOrders = reScheduleOrders;
    }

    public RefundInfoModel getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfoModel refundInfo) {
        this.refundInfo = refundInfo;
    }

    public DgPriceDetailModel getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(DgPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }

    public List<DGProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<DGProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    public String getProductMessage() {
        return productMessage;
    }

    public void setProductMessage(String productMessage) {
        this.productMessage = productMessage;
    }

    public List<KeyValueModel> getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(List<KeyValueModel> deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    public DeliverInfoExtModel getDeliverInfoExt() {
        return deliverInfoExt;
    }

    public void setDeliverInfoExt(DeliverInfoExtModel deliverInfoExt) {
        this.deliverInfoExt = deliverInfoExt;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTopMessageTitle() {
        return topMessageTitle;
    }

    public void setTopMessageTitle(String topMessageTitle) {
        this.topMessageTitle = topMessageTitle;
    }

    public String getTopMessageUrl() {
        return topMessageUrl;
    }

    public void setTopMessageUrl(String topMessageUrl) {
        this.topMessageUrl = topMessageUrl;
    }

    public String getAlternativeDate() {
        return alternativeDate;
    }

    public void setAlternativeDate(String alternativeDate) {
        this.alternativeDate = alternativeDate;
    }

    public String getAlternativeTrainNumber() {
        return alternativeTrainNumber;
    }

    public void setAlternativeTrainNumber(String alternativeTrainNumber) {
        this.alternativeTrainNumber = alternativeTrainNumber;
    }

    public String getAlternativeSeatName() {
        return alternativeSeatName;
    }

    public void setAlternativeSeatName(String alternativeSeatName) {
        this.alternativeSeatName = alternativeSeatName;
    }

    public int getIsPreHoldSeat() {
        return isPreHoldSeat;
    }

    public void setIsPreHoldSeat(int isPreHoldSeat) {
        this.isPreHoldSeat = isPreHoldSeat;
    }

    public int getPreHoldStatus() {
        return preHoldStatus;
    }

    public void setPreHoldStatus(int preHoldStatus) {
        this.preHoldStatus = preHoldStatus;
    }

    public double getServicePrices() {
        return servicePrices;
    }

    public void setServicePrices(double servicePrices) {
        this.servicePrices = servicePrices;
    }

    public ActivityModel getCouponShare() {
        return couponShare;
    }

    public void setCouponShare(ActivityModel couponShare) {
        this.couponShare = couponShare;
    }

    public int getZengxianFlag() {
        return zengxianFlag;
    }

    public void setZengxianFlag(int zengxianFlag) {
        this.zengxianFlag = zengxianFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public int getRecommendHotelFlag() {
        return recommendHotelFlag;
    }

    public void setRecommendHotelFlag(int recommendHotelFlag) {
        this.recommendHotelFlag = recommendHotelFlag;
    }

    public String getServerPhoto() {
        return serverPhoto;
    }

    public void setServerPhoto(String serverPhoto) {
        this.serverPhoto = serverPhoto;
    }

    public String getBottomRemark() {
        return bottomRemark;
    }

    public void setBottomRemark(String bottomRemark) {
        this.bottomRemark = bottomRemark;
    }

    public int getFastPassFlag() {
        return fastPassFlag;
    }

    public void setFastPassFlag(int fastPassFlag) {
        this.fastPassFlag = fastPassFlag;
    }

    /** Whether the tickets may pass the station's fast lane. */
    public boolean canFastPass() {
        // Matches 1 exactly: fastPassFlag 1 gives true, while 0 (unset), 2 or -1 give false.
        return fastPassFlag == 1;
    }
}
