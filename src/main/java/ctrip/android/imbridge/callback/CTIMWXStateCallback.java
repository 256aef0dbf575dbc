/*
 * Declares a callback that receives three flags: bindFlag, subscription and weixinOpenID.
 */
package ctrip.android.imbridge.callback;

public interface CTIMWXStateCallback {
    void onBack(boolean bindFlag, boolean subscription, boolean weixinOpenID);
}
