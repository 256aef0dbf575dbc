package ctrip.android.pay.foundation.http.model;

/**
 * Base of payment responses that go through the verify adapter: besides the head they carry the
 * adapter's result code and message.
 */
public class PayHttpBaseAdapterResponse extends PayHttpBaseResponse {
    /**
     * Result code of the adapted service; 0 is success.
     */
    public Integer rc;
    /**
     * Message that goes with the result code.
     */
    public String rmsg;
}
