package ctrip.android.pay.foundation.http.model;

/**
 * Base of payment service responses: carries the response head and the body as it came.
 */
public class PayHttpBaseResponse {
    public ResponseHead head;
    /**
     * The response body as received, before it was read into this object; set by the network
     * client.
     */
    public byte[] originData;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }
}
