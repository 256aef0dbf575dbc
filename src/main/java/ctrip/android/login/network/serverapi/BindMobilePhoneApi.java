package ctrip.android.login.network.serverapi;

/**
 * Binding a new phone number to the signed-in user.
 */
public class BindMobilePhoneApi {

    public static class BindMobilePhoneRequest {
        public String countryCode;
        public String messageCode;
        public String phoneNumber;
        public String verifyCode;
    }

    public static class BindMobilePhoneResponse {
        public String hintMsg;
    }
}
