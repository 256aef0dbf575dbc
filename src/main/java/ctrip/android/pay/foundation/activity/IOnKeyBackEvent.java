package ctrip.android.pay.foundation.activity;

/**
 * A pay fragment that takes the back key itself; false lets the page handle it.
 */
public interface IOnKeyBackEvent {
    boolean consumeKeyBackEvent();
}
