package ctrip.android.pay.foundation.http.model;

/**
 * Base of payment responses that go through the verify adapter.
 */
public class PayHttpBaseAdapterResponse extends PayHttpBaseResponse {
}
