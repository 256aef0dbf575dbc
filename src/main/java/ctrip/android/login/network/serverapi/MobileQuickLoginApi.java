package ctrip.android.login.network.serverapi;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.login.network.serverapi.model.ResultStatus;

/**
 * Sign-in with a phone number and the code sent to it.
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

    /** The status the sign-in service itself gives. */
    public static class ServiceResponseModel {
        public ResultStatus resultStatus;
    }
}
