/*
 * Holds an invoice's type, title and tax number as three plain fields with getters and setters.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** The invoice of a submitted flight order: type 1 personal, 2 company. */
public class SubInvoiceModel implements Serializable {

    /**
     * Defaults to 0 when never set, which is neither the personal value 1 nor the company value 2.
     */
    private int invoiceType;
    private String invoiceTitle;
    /**
     * Kept apart from the title; nothing here requires it for either invoice type.
     */
    private String taxNumber;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}
