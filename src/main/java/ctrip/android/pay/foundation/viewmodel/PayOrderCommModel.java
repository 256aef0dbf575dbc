/*
 * Serializable holder for the order fields that other pay code reads when it builds requests, such
 * as the list search and the submit.
 */
package ctrip.android.pay.foundation.viewmodel;

import java.io.Serializable;

/**
 * The order a payment is for: order id, request id, merchant, pay token and whether the payer is
 * not a member.
 */
public class PayOrderCommModel implements Serializable {
    /**
     * orderId is 0 until set. The string fields start empty, but their setters store whatever is
     * passed, null included.
     */
    private long orderId;
    private String requestId = "";
    private String merchantId = "";
    private String payToken = "";
    /**
     * False unless set.
     */
    private boolean nonMemberLogin;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public boolean isNonMemberLogin() {
        return nonMemberLogin;
    }

    public void setNonMemberLogin(boolean nonMemberLogin) {
        this.nonMemberLogin = nonMemberLogin;
    }
}
