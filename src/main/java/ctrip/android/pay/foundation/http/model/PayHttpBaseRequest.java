package ctrip.android.pay.foundation.http.model;

/**
 * Base of payment service requests: carries the request head.
 */
public class PayHttpBaseRequest {
    public RequestHead requestHead;

    public RequestHead getRequestHead() {
        return requestHead;
    }

    public void setRequestHead(RequestHead requestHead) {
        this.requestHead = requestHead;
    }
}
