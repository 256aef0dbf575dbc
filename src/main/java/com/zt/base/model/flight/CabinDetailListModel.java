/*
 * Groups the priced legs of one booking check with its extra products, invoice data, notices and
 * two tokens, each in a plain field with a getter and setter and no logic.
 */
package com.zt.base.model.flight;

import com.app.base.model.flight.AdditionalProductModel;

import java.io.Serializable;
import java.util.List;

/** The price check of a booking: its priced legs, extra products, invoice and booking tokens. */
public class CabinDetailListModel implements Serializable {

    private int productType;
    /**
     * Each entry carries its own routeIndex, but this list keeps whatever order it was set with,
     * and neither this class nor CabinDetailModel sorts or checks those indexes.
     */
    private List<CabinDetailModel> cabinDetailList;
    private List<AdditionalProductModel> additionalProducts;
    private FlightInvoiceRelateModel invoiceRelateInfo;
    /**
     * A boolean defaults to false, so until set this reads as contact details not needed.
     */
    private boolean needContactDetail;
    /**
     * Null until set, and the getter returns the stored list itself, so changes made through it
     * show in this model.
     */
    private List<String> supportIdentities;
    private String notifyMessage;
    /**
     * A field of the same name sits on each CabinSimpleModel, but the two are held apart, so
     * setting this one leaves every cabin's remark unchanged.
     */
    private String rescheduleRefundRemark;
    private String mainProductCode;
    /**
     * Both tokens are stored as opaque text, and this class neither reads nor builds them.
     */
    private String favToken;
    private String pataToken;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<CabinDetailModel> getCabinDetailList() {
        return cabinDetailList;
    }

    public void setCabinDetailList(List<CabinDetailModel> cabinDetailList) {
        this.cabinDetailList = cabinDetailList;
    }

    public List<AdditionalProductModel> getAdditionalProducts() {
        return additionalProducts;
    }

    public void setAdditionalProducts(List<AdditionalProductModel> additionalProducts) {
        this.additionalProducts = additionalProducts;
    }

    public FlightInvoiceRelateModel getInvoiceRelateInfo() {
        return invoiceRelateInfo;
    }

    public void setInvoiceRelateInfo(FlightInvoiceRelateModel invoiceRelateInfo) {
        this.invoiceRelateInfo = invoiceRelateInfo;
    }

    public boolean isNeedContactDetail() {
        return needContactDetail;
    }

    public void setNeedContactDetail(boolean needContactDetail) {
        this.needContactDetail = needContactDetail;
    }

    public List<String> getSupportIdentities() {
        return supportIdentities;
    }

    public void setSupportIdentities(List<String> supportIdentities) {
        this.supportIdentities = supportIdentities;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public String getRescheduleRefundRemark() {
        return rescheduleRefundRemark;
    }

    public void setRescheduleRefundRemark(String rescheduleRefundRemark) {
        this.rescheduleRefundRemark = rescheduleRefundRemark;
    }

    public String getMainProductCode() {
        return mainProductCode;
    }

    public void setMainProductCode(String mainProductCode) {
        this.mainProductCode = mainProductCode;
    }

    public String getFavToken() {
        return favToken;
    }

    public void setFavToken(String favToken) {
        this.favToken = favToken;
    }

    /**
     * Returns the stored token unchanged, or null when it was never set.
     */
    public String getPataToken() {
        return pataToken;
    }

    public void setPataToken(String pataToken) {
        this.pataToken = pataToken;
    }
}
