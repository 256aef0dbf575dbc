/*
 * Holds an order's invoice options as plain values set and read through paired accessors, with no
 * logic or checks between them. A new instance starts with invoiceType 0, invoiceAlterable false,
 * deliveryPrice 0.0 and null strings until its setters run.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** What an order may ask for as a travel invoice: its type, remark, delivery way and price. */
public class FlightInvoiceRelateModel implements Serializable {

    private int invoiceType;
    private String invoiceRemark;
    /**
     * Read through isInvoiceAlterable, so JavaBeans introspection names the property
     * invoiceAlterable.
     */
    private boolean invoiceAlterable;
    private String deliveryType;
    /**
     * A double, so sums of delivery prices can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double deliveryPrice;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public boolean isInvoiceAlterable() {
        return invoiceAlterable;
    }

    public void setInvoiceAlterable(boolean invoiceAlterable) {
        this.invoiceAlterable = invoiceAlterable;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }
}
