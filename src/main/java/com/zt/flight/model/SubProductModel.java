package com.zt.flight.model;

import java.io.Serializable;

/** An extra product of a submitted flight order. */
public class SubProductModel implements Serializable {

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
