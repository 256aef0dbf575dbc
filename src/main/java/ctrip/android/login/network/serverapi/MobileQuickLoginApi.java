package ctrip.android.login.network.serverapi;

import com.alibaba.fastjson.JSONObject;

/**
 * Login with a mobile number and the verification code sent to it.
 */
public class MobileQuickLoginApi {

    public static class MobileQuickLoginRequest {
        public String mobile;
        public String certificateCode;
        public String strategyCode;
        public JSONObject accountHead;
        public JSONObject context;
    }

    public static class MobileQuickLoginResponse {
        public int returnCode;
        public String showMessage;
        public ServiceResponseModel serviceResponseModel = new ServiceResponseModel();
    }

    public static class ServiceResponseModel {
        public ResultStatus resultStatus;
    }

    public static class ResultStatus {
        public int returnCode;
        public String message;
    }
}
