package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * The order summary handed to the CRN pay page as json: order info and discount info (each a json
 * string), the summary text and the title.
 */
public class CRNOrderSummaryModel implements Serializable {
    private String orderInfo;
    private String discountInfo;
    private String orderSummary;
    private String displayTitle;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getOrderSummary() {
        return orderSummary;
    }

    public void setOrderSummary(String orderSummary) {
        this.orderSummary = orderSummary;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }
}
