/*
 * Carries one order as the detail page reads it, from its state and price through the hotel, the
 * room and the stay to the contact, the invoice and the actions still open. Every field is set
 * through a plain setter and read back unchanged. States and pay types are ints with a separate
 * text field beside each, and nothing here keeps a code and its text in step. clone gives a
 * shallow copy, so the copy and the original share every list and nested object.
 */
package com.zt.hotel.model;

import com.app.base.model.CommonPayType;
import com.app.hotel.model.GeoItemModel;
import com.zt.base.model.coupon.CouponModelV2;
import java.io.Serializable;
import java.util.List;

/**
 * A hotel order as its detail page shows it: state (1: to pay, 3: to confirm, 6, 7, 9:
 * cancelled, others: confirmed), price and coupon, hotel and room, stay, guests, invoice, and
 * what can be done with it (pay, cancel). A clone is a copy to book the same room again.
 */
public class HotelOrderModel implements Serializable, Cloneable {

    private String orderNumber;
    /**
     * Setting the state does not update orderStateDesc or orderStateRemark; the caller has to set
     * all three together for the page to stay consistent.
     */
    private int orderState;
    private String orderStateDesc;
    private String orderStateRemark;
    /**
     * Holds the step titles, the current step index and the timed history of state changes, shared
     * by reference with any clone.
     */
    private HotelOrderStateChangeInfo orderStateChangeInfo;
    /**
     * An int pay type paired with payTypeDesc for display; the two are set independently.
     */
    private int payType;
    private String payTypeDesc;
    /**
     * The amount shown for the order; couponInfo is kept beside it, and nothing here subtracts the
     * coupon from it.
     */
    private double orderPrice;
    private CouponModelV2 couponInfo;
    private String cancelRemark;
    private String deductionInstruction;
    private String hotelId;
    private String hotelName;
    private String address;
    private String phoneNumber;
    /**
     * Holds the GeoItemModel entries as given; this class never reads them.
     */
    private List<GeoItemModel> geoList;
    private String roomName;
    /**
     * These three start as empty strings rather than null, unlike the other text fields, so
     * reading them before they are set gives "" and not null; a setter can still put null back.
     */
    private String bedType = "";
    private String breakfastType = "";
    private String broadnetType = "";
    /**
     * Dates kept as text; checkDayNum is stored on its own and is not worked out from them here,
     * so the three have to be set together.
     */
    private String checkInDate;
    private String checkOutDate;
    private int checkDayNum;
    private int checkNum;
    private String lastArriveTime;
    private String contactUser;
    private String contactMobile;
    private String specialRequestRemark;
    private boolean needInvoiceFlag;
    /**
     * Holds the invoice whatever needInvoiceFlag says; the flag neither clears nor requires it.
     */
    private HotelInvoiceModel invoiceInfo;
    /**
     * A long that reads 0 when unset, separate from the String orderNumber.
     */
    private long vendorOrderNumber;
    private String createTime;
    private String lastPayTime;
    /**
     * payFlag and cancelFlag say which actions the page offers; they are set from outside and not
     * worked out from orderState here.
     */
    private boolean payFlag;
    private boolean cancelFlag;
    /**
     * One item per night, reusing the booking check's nightly rate type, so a night's date, price
     * and breakfast read the same way in both places.
     */
    private List<HotelBookCheckRoomRateItem> roomPriceList;
    private List<CommonPayType> payTypeList;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public String getOrderStateRemark() {
        return orderStateRemark;
    }

    public void setOrderStateRemark(String orderStateRemark) {
        this.orderStateRemark = orderStateRemark;
    }

    public HotelOrderStateChangeInfo getOrderStateChangeInfo() {
        return orderStateChangeInfo;
    }

    public void setOrderStateChangeInfo(HotelOrderStateChangeInfo orderStateChangeInfo) {
        this.orderStateChangeInfo = orderStateChangeInfo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public CouponModelV2 getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponModelV2 couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getDeductionInstruction() {
        return deductionInstruction;
    }

    public void setDeductionInstruction(String deductionInstruction) {
        this.deductionInstruction = deductionInstruction;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getBreakfastType() {
        return breakfastType;
    }

    public void setBreakfastType(String breakfastType) {
        this.breakfastType = breakfastType;
    }

    public String getBroadnetType() {
        return broadnetType;
    }

    public void setBroadnetType(String broadnetType) {
        this.broadnetType = broadnetType;
    }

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

    public int getCheckDayNum() {
        return checkDayNum;
    }

    public void setCheckDayNum(int checkDayNum) {
        this.checkDayNum = checkDayNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public String getLastArriveTime() {
        return lastArriveTime;
    }

    public void setLastArriveTime(String lastArriveTime) {
        this.lastArriveTime = lastArriveTime;
    }

    public String getContactUser() {
        return contactUser;
    }

    public void setContactUser(String contactUser) {
        this.contactUser = contactUser;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getSpecialRequestRemark() {
        return specialRequestRemark;
    }

    public void setSpecialRequestRemark(String specialRequestRemark) {
        this.specialRequestRemark = specialRequestRemark;
    }

    public boolean isNeedInvoiceFlag() {
        return needInvoiceFlag;
    }

    public void setNeedInvoiceFlag(boolean needInvoiceFlag) {
        this.needInvoiceFlag = needInvoiceFlag;
    }

    public HotelInvoiceModel getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(HotelInvoiceModel invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public long getVendorOrderNumber() {
        return vendorOrderNumber;
    }

    public void setVendorOrderNumber(long vendorOrderNumber) {
        this.vendorOrderNumber = vendorOrderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public boolean isCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public List<HotelBookCheckRoomRateItem> getRoomPriceList() {
        return roomPriceList;
    }

    public void setRoomPriceList(List<HotelBookCheckRoomRateItem> roomPriceList) {
        this.roomPriceList = roomPriceList;
    }

    public List<CommonPayType> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<CommonPayType> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Returns a field-by-field copy made by Object.clone. Strings and numbers cannot change
     * through either copy, but the lists, the coupon, the invoice and the state info are the same
     * objects in both, so adding a night to the clone's roomPriceList also adds it to the
     * original's.
     */
    @Override
    public HotelOrderModel clone() {
        try {
            return (HotelOrderModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone declares the checked CloneNotSupportedException, which this Cloneable
            // class does not get; the catch exists only because the exception is checked, and it
            // wraps the exception in an AssertionError should it ever occur.
            throw new AssertionError(e);
        }
    }
}
