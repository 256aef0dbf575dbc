package com.app.bus.api.respoonseModel;

import java.io.Serializable;

/**
 * The answer to receiving the home page's coupons: its code and, on success, the toast to show.
 */
public class BusReceiveCouponResponse implements Serializable {

    public static final int BUS_RESPONSE_CODE_SUCCESS = 1;

    private int code;
    private String message;
    private BusCouponListResponseData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BusCouponListResponseData getData() {
        return data;
    }

    public void setData(BusCouponListResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BusReceiveCouponResponse{code=" + code + ", message=" + message + "}";
    }

    /** What receiving gave: the toast to show. */
    public static class BusCouponListResponseData implements Serializable {

        private String toastTips;

        public String getToastTips() {
            return toastTips;
        }

        public void setToastTips(String toastTips) {
            this.toastTips = toastTips;
        }
    }
}
