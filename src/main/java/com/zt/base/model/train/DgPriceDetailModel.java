package com.zt.base.model.train;

import com.zt.base.model.KeyValueModel;

import java.io.Serializable;
import java.util.List;

/**
 * The price of a DG order: its total and one key/value row a part.
 */
public class DgPriceDetailModel implements Serializable {

    private String totalPrice;
    private List<KeyValueModel> detail;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<KeyValueModel> getDetail() {
        return detail;
    }

    public void setDetail(List<KeyValueModel> detail) {
        this.detail = detail;
    }
}
