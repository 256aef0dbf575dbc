/*
 * Plain serializable holder for one add-on product; each field is read and written only through
 * its getter and setter, with no checks and no derived values.
 */
package com.app.base.model.flight;

import java.io.Serializable;

/**
 * An extra product offered with a flight order (insurance, services): productType "P" is charged
 * a passenger a flight, others once an order.
 */
public class AdditionalProductModel implements Serializable {

    private String productCode;
    private String productName;
    private String productType;
    /**
     * A double that is 0 until set and is stored exactly as given; nothing here rounds it or
     * checks its sign, so any total built from it carries double rounding.
     */
    private double price;
    /**
     * False until setSelected(true) is called; nothing in this class ties it to price or
     * productType.
     */
    private boolean selected;
    private String descriptionUrl;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }
}
