package ctrip.android.pay.business.auth.model;

import ctrip.business.ViewModel;

/**
 * The real-name authentication of a payment: the order it belongs to, the user info the service
 * showed, how the info is to be saved, and the last error (errorCode 0 none).
 */
public class AuthViewModel extends ViewModel {
    public long orderID;
    public String requestID = "";
    public String payToken = "";
    public PayShowUserInfoModel payGetShowUserInfo = new PayShowUserInfoModel();
    public int currentUserInfoSaveFlag;
    public int errorCode;
    public String errorAuthMessage = "";
}
