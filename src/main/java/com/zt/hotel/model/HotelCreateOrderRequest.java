/*
 * Bundles everything the order form submits to create an order: the search, the chosen hotel and
 * rate, the earlier booking check result, the arrival option, the special requests, the invoice,
 * the contact mobile, the guest names, the price and the coupon. It reuses the request-side types
 * of HotelBookCheckRequest, so the same query, hotel, rate and guarantee models can be passed from
 * the check to the order. Like the other beans, it stores and returns each field by reference
 * through plain accessors, with no validation.
 */
package com.zt.hotel.model;

import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.zt.base.model.coupon.CouponModelV2;
import java.io.Serializable;
import java.util.List;

/**
 * A new hotel order as the order form sends it.
 */
public class HotelCreateOrderRequest implements Serializable {

    private HotelQueryModel queryModel;
    private int quantity;
    private HotelModel hotelModel;
    private HotelRoomDetailItemModel hotelRoomDetailItemModel;
    /**
     * Carries the whole check result, with its bookingType, payType, rates and rules, alongside
     * the chosen rate.
     */
    private HotelBookCheckResult hotelCheckResult;
    private HotelInvoiceModel hotelInvoiceModel;
    /**
     * The same item type as HotelBookCheckRequest's specialList, equal by code; a list here can
     * still hold two items with one code, since a List does not drop duplicates.
     */
    private List<HotelInputRequirementItemModel> requirementList;
    private HotelGuaranteeTypeModel guaranteeTypeModel;
    private String mobile;
    /**
     * A double amount as the form sets it; nothing here ties it to the room price, the check
     * result's rates or the coupon.
     */
    private double price;
    private List<String> passengerList;
    private CouponModelV2 coupon;

    public HotelQueryModel getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(HotelQueryModel queryModel) {
        this.queryModel = queryModel;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public HotelModel getHotelModel() {
        return hotelModel;
    }

    public void setHotelModel(HotelModel hotelModel) {
        this.hotelModel = hotelModel;
    }

    public HotelRoomDetailItemModel getHotelRoomDetailItemModel() {
        return hotelRoomDetailItemModel;
    }

    public void setHotelRoomDetailItemModel(HotelRoomDetailItemModel hotelRoomDetailItemModel) {
        this.hotelRoomDetailItemModel = hotelRoomDetailItemModel;
    }

    public HotelBookCheckResult getHotelCheckResult() {
        return hotelCheckResult;
    }

    public void setHotelCheckResult(HotelBookCheckResult hotelCheckResult) {
        this.hotelCheckResult = hotelCheckResult;
    }

    public HotelInvoiceModel getHotelInvoiceModel() {
        return hotelInvoiceModel;
    }

    public void setHotelInvoiceModel(HotelInvoiceModel hotelInvoiceModel) {
        this.hotelInvoiceModel = hotelInvoiceModel;
    }

    public List<HotelInputRequirementItemModel> getRequirementList() {
        return requirementList;
    }

    public void setRequirementList(List<HotelInputRequirementItemModel> requirementList) {
        this.requirementList = requirementList;
    }

    public HotelGuaranteeTypeModel getGuaranteeTypeModel() {
        return guaranteeTypeModel;
    }

    public void setGuaranteeTypeModel(HotelGuaranteeTypeModel guaranteeTypeModel) {
        this.guaranteeTypeModel = guaranteeTypeModel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<String> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<String> passengerList) {
        this.passengerList = passengerList;
    }

    public CouponModelV2 getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponModelV2 coupon) {
        this.coupon = coupon;
    }
}
