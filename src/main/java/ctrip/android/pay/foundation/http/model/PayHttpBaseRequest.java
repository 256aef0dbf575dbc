package ctrip.android.pay.foundation.http.model;

/**
 * Base of payment service requests: carries the request head, there from the start so a request
 * can fill in its scene.
 */
public class PayHttpBaseRequest {
    public RequestHead requestHead = new RequestHead();

    public RequestHead getRequestHead() {
        return requestHead;
    }

    public void setRequestHead(RequestHead requestHead) {
        this.requestHead = requestHead;
    }
}
