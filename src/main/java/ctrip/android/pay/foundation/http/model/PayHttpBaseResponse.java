package ctrip.android.pay.foundation.http.model;

/**
 * Base of payment service responses: carries the response head.
 */
public class PayHttpBaseResponse {
    public ResponseHead head;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }
}
