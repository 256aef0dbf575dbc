package com.zt.base.model.train;

import java.io.Serializable;

/**
 * The refund of a DG order: flag 1 while there is one to follow, and its progress page.
 */
public class RefundInfoModel implements Serializable {

    private int refundFlag;
    private String refundLink;

    public int getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(int refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getRefundLink() {
        return refundLink;
    }

    public void setRefundLink(String refundLink) {
        this.refundLink = refundLink;
    }
}
