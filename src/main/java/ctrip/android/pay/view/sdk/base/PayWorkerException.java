package ctrip.android.pay.view.sdk.base;

/**
 * A pay worker set up wrongly (for example without the page state it waits on).
 */
public class PayWorkerException extends Exception {
    public PayWorkerException(String message) {
        super(message);
    }
}
