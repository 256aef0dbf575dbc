/*
 * Gathers what a flight order submission carries into one object marked Serializable: the order's
 * type, price and product code, two tokens, the page it came from, the flight segments,
 * passengers, contact, extra products, invoice and delivery details, coupon, vendor and source. It
 * is a plain holder: each of its fields has a getter and setter, nothing is computed, and no field
 * is checked against another. A caller must therefore fill every part the submission needs before
 * submitting. The nested models hold their own parts of the order.
 */
package com.zt.flight.model;

import com.zt.base.model.flight.SpecialPriceInfo;
import com.zt.base.model.flight.SubContactModel;

import java.io.Serializable;
import java.util.List;

/** A flight order as it is submitted. */
public class SubmitFlightOrderModel implements Serializable {

    private int orderType;
    /**
     * The price is a string here, unlike the double amounts in SubPriceModel, so it is passed on
     * as text and not used in arithmetic in this class.
     */
    private String orderPrice;
    private String flightProductCode;
    /**
     * Both tokens are held as strings; this class neither reads nor builds them.
     */
    private String favToken;
    private String pataToken;
    private String fromPage;
    /**
     * Stored by reference like the other lists; null until set.
     */
    private List<FlightSegmentModel> flightSegments;
    private List<SubPassengerModel> passengers;
    private SubContactModel contactInfo;
    private List<SubProductModel> appendProducts;
    /**
     * The flag and the invoice and delivery models are separate fields, so setting the flag to
     * false does not clear invoiceInfo or deliveryInfo; they must be set to null on their own if
     * they are to be dropped.
     */
    private boolean invoiceFlag;
    /**
     * An int that is 0 until set; this class gives no meaning to its values.
     */
    private int billType;
    private SubInvoiceModel invoiceInfo;
    private SubDeliveryModel deliveryInfo;
    /**
     * Null until set; nothing here checks it against the order price.
     */
    private String couponNo;
    private String vendorName;
    /**
     * vendorName and this field share names with values that FlightQueryPresenter.buildSegment
     * copies from a cabin onto each segment; nothing in this class fills them from a segment.
     */
    private String qunarBookingInfo;
    /**
     * An int that is 0 until set.
     */
    private int source;
    /**
     * Held by reference like contactInfo; null until set.
     */
    private SpecialPriceInfo specialPriceInfo;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getFlightProductCode() {
        return flightProductCode;
    }

    public void setFlightProductCode(String flightProductCode) {
        this.flightProductCode = flightProductCode;
    }

    public String getFavToken() {
        return favToken;
    }

    public void setFavToken(String favToken) {
        this.favToken = favToken;
    }

    public String getPataToken() {
        return pataToken;
    }

    public void setPataToken(String pataToken) {
        this.pataToken = pataToken;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public List<FlightSegmentModel> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(List<FlightSegmentModel> flightSegments) {
        this.flightSegments = flightSegments;
    }

    public List<SubPassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<SubPassengerModel> passengers) {
        this.passengers = passengers;
    }

    public SubContactModel getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(SubContactModel contactInfo) {
        this.contactInfo = contactInfo;
    }

    public List<SubProductModel> getAppendProducts() {
        return appendProducts;
    }

    public void setAppendProducts(List<SubProductModel> appendProducts) {
        this.appendProducts = appendProducts;
    }

    public boolean isInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(boolean invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public SubInvoiceModel getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(SubInvoiceModel invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public SubDeliveryModel getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(SubDeliveryModel deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getQunarBookingInfo() {
        return qunarBookingInfo;
    }

    public void setQunarBookingInfo(String qunarBookingInfo) {
        this.qunarBookingInfo = qunarBookingInfo;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public SpecialPriceInfo getSpecialPriceInfo() {
        return specialPriceInfo;
    }

    public void setSpecialPriceInfo(SpecialPriceInfo specialPriceInfo) {
        this.specialPriceInfo = specialPriceInfo;
    }
}
