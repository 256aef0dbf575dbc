/*
 * Holds one verification run as plain public, mutable fields that the verify methods and guide
 * pages read directly. The password page takes title, keyboardTitle and fullScreen from it. The
 * fingerprint guide takes sourceToken, requestID, source, nonce, the protocol texts, fullScreen
 * and orderInfo. Because the class is Serializable, the whole model can be put into a Bundle or
 * Intent as one value.
 */
package ctrip.android.pay.verifycomponent.model;

import java.io.Serializable;

import ctrip.android.pay.foundation.viewmodel.PayLeadInfoModel;
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel;
import ctrip.android.pay.verifycomponent.verify.PayVerifyApiManager;

/**
 * One verification run: what the caller asked for (type, request, texts, auth data, order, guide)
 * and what the init service answered (nonce, titles, urls, switches).
 */
public class PayVerifyPageViewModel implements Serializable {
    public int verifyType = 0;
    public String requestID = "";
    /**
     * Has no default, so it stays null until set; PasswordVerify then hands the password page an
     * empty title.
     */
    public String title;
    public String subTitle = "";
    public String fingerHintText = "";
    /**
     * The only switch here that starts as true.
     */
    public boolean shouldOpenFingerPay = true;
    public boolean notShowSuccess = false;
    public boolean hideLoading = false;
    public boolean fullScreen = false;
    public String source = "";
    public int loadingStyle = 1;
    public String loadingText = "";
    public String sourceToken = "";
    public PayVerifyApiManager.AuthInfo authInfo;
    public String countryCode = "";
    public String showPhoneNo = "";
    public int payMethod = 0;
    public int apiCallType = 0;
    public String merchantId = "";
    public PayOrderCommModel orderInfo;
    public PayLeadInfoModel leadInfo;
    public String leadType = "";
    public String pageTraceId = "";
    public String paymentTraceId = "";
    public boolean fingerprintPay = false;
    public String nonce = "";
    public boolean lock = false;
    public boolean currentPwd = false;
    public String forgotPasswordUrl;
    public String protocolTitle;
    public String protocolUrl;
    public String keyboardTitle;
    public Integer pwdModuleStatus;
    public String extendData;
    public PayPasswordABTestModel abTestInfo;

    /**
     * Kotlin reads this as pageModel.isFullScreen. It chooses between full page and half screen
     * for both the password page and the fingerprint guide.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isFingerprintPay() {
        return fingerprintPay;
    }

    public void setFingerprintPay(boolean fingerprintPay) {
        this.fingerprintPay = fingerprintPay;
    }

    public boolean isCurrentPwd() {
        return currentPwd;
    }

    public void setCurrentPwd(boolean currentPwd) {
        this.currentPwd = currentPwd;
    }
}
