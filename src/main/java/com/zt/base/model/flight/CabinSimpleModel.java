/*
 * Holds one cabin's code, name, class flag, product, price, stock and rule texts as plain fields
 * with a getter and setter each and no logic.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** A cabin of a flight with its price, stock and refund rules, as the detail and cabin lists show it. */
public class CabinSimpleModel implements Serializable {

    private String cabinCode;
    private String cabinName;
    /**
     * A boolean defaults to false, so a cabin never marked reads as not economy.
     */
    private boolean economy;
    private String productCode;
    /**
     * An int code with no constants in this class, 0 until set, with the same name as
     * CabinDetailListModel's productType but stored separately.
     */
    private int productType;
    /**
     * The price is a double while the discount below is text, so no discount is computed from the
     * price here, and a price of 500.0 and any discount string sit side by side as given.
     */
    private double price;
    private String discount;
    /**
     * Stock as an int, 0 until set, and since nothing here checks the range, setInventory also
     * accepts negative numbers.
     */
    private int inventory;
    private String inventoryRemark;
    /**
     * False until set, so isHidden returns false unless setHidden(true) was called.
     */
    private boolean hidden;
    private String vendorName;
    private String qunarBookingInfo;
    private String policyRemark;
    /**
     * The source description and icon are kept as given, and no method here reads them.
     */
    private String cabinSourceDesc;
    private String cabinSourceIcon;
    /**
     * The abstract and the remark are two independent texts, so setting one leaves the other
     * unchanged, and CabinDetailListModel keeps its own rescheduleRefundRemark apart from both.
     */
    private String rescheduleRefundAbstract;
    private String rescheduleRefundRemark;

    public String getCabinCode() {
        return cabinCode;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public boolean isEconomy() {
        return economy;
    }

    public void setEconomy(boolean economy) {
        this.economy = economy;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getInventoryRemark() {
        return inventoryRemark;
    }

    public void setInventoryRemark(String inventoryRemark) {
        this.inventoryRemark = inventoryRemark;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Returns the stored name, or null when it was never set.
     */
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

    public String getPolicyRemark() {
        return policyRemark;
    }

    public void setPolicyRemark(String policyRemark) {
        this.policyRemark = policyRemark;
    }

    public String getCabinSourceDesc() {
        return cabinSourceDesc;
    }

    public void setCabinSourceDesc(String cabinSourceDesc) {
        this.cabinSourceDesc = cabinSourceDesc;
    }

    public String getCabinSourceIcon() {
        return cabinSourceIcon;
    }

    public void setCabinSourceIcon(String cabinSourceIcon) {
        this.cabinSourceIcon = cabinSourceIcon;
    }

    public String getRescheduleRefundAbstract() {
        return rescheduleRefundAbstract;
    }

    public void setRescheduleRefundAbstract(String rescheduleRefundAbstract) {
        this.rescheduleRefundAbstract = rescheduleRefundAbstract;
    }

    /**
     * Returns this cabin's own text, and the field of the same name on CabinDetailListModel is a
     * different field, so reading one never yields the other.
     */
    public String getRescheduleRefundRemark() {
        return rescheduleRefundRemark;
    }

    public void setRescheduleRefundRemark(String rescheduleRefundRemark) {
        this.rescheduleRefundRemark = rescheduleRefundRemark;
    }
}
