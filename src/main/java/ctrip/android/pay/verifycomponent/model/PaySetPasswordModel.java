package ctrip.android.pay.verifycomponent.model;

import java.io.Serializable;

import kotlin.Pair;

/**
 * The set-password page: the caller's init data, the texts and options from the guide service,
 * the safe phone being edited and the password typed.
 */
public class PaySetPasswordModel implements Serializable {
    public PaySetPasswordInitModel initModel;
    public boolean allowSkip = false;
    public boolean guideSafePhone = false;
    public String defaultSafePhone = "";
    public String safePhone = "";
    public String protocolTitle = "";
    public String protocolUrl = "";
    public boolean supportFinger = false;
    public String title = "";
    public String subTitle = "";
    public String keyboardTitle = "";
    public String confirmTitle = "";
    public String confirmSubTitle = "";
    public String countryCode = "86";
    public boolean showCountryCode = false;
    public PayPasswordABTestModel abTestInfo;
    public String password = "";
    private Pair<String, String> phoneAndCodeMap;

    public PaySetPasswordInitModel getInitModel() {
        return initModel;
    }

    public String getSafePhone() {
        return safePhone;
    }

    public void setSafePhone(String safePhone) {
        this.safePhone = safePhone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean getShowCountryCode() {
        return showCountryCode;
    }

    /** The phone number and country code the last SMS code was sent to. */
    public Pair<String, String> getPhoneAndCodeMap() {
        return phoneAndCodeMap;
    }

    public void setPhoneAndCodeMap(Pair<String, String> phoneAndCodeMap) {
        this.phoneAndCodeMap = phoneAndCodeMap;
    }
}
