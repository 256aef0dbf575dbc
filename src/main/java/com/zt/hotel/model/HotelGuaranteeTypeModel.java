/*
 * Describes one arrival option and its guarantee amount, with its identity defined by the title
 * alone.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/**
 * One latest arrival time the hotel offers, and the guarantee it asks for it (price 0: none).
 * Two are the same option when their titles are.
 */
public class HotelGuaranteeTypeModel implements Serializable {

    private String title;
    private double price;
    private boolean guarantee;
    private boolean defaultItem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isGuarantee() {
        return guarantee;
    }

    public void setGuarantee(boolean guarantee) {
        this.guarantee = guarantee;
    }

    public boolean isDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem(boolean defaultItem) {
        this.defaultItem = defaultItem;
    }

    /**
     * Equal when the titles are equal or both null; price, guarantee and defaultItem are ignored,
     * so "20:00" at 0 and "20:00" at 100 are the same option. The instanceof test lets a subclass
     * instance compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotelGuaranteeTypeModel)) {
            return false;
        }
        String other = ((HotelGuaranteeTypeModel) o).title;
        return title == null ? other == null : title.equals(other);
    }

    /**
     * Hashes the title only, with 0 for null, matching equals, so hash-based sets keep one option
     * per title.
     */
    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }
}
