/*
 * Sends the device's push registration to the 12538/registerPush.json path and reports the outcome
 * through an optional callback. registerPush builds a SendRegisterPushRequest, which fills in the
 * client id and platform itself, then sends it asynchronously. An HTTP error or any resultCode
 * other than 1 maps to onFailed, and resultCode 1 maps to onSuccess.
 */
package ctrip.android.service.push;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;

public class PushRegisterManager {

    /**
     * Callers may pass null instead of an implementation; each call site in registerPush checks
     * before invoking it.
     */
    public interface OnSendRegisterPushInfoResult {
        void onSuccess();

        void onFailed();
    }

    public static void registerPush(Context context, String vendor, String regId,String logToken,String registerPushType, boolean
            isUserLogin, final OnSendRegisterPushInfoResult result) {
        AppMethodBeat.i(81391);
        // Login state is encoded as 1 when the user is logged in and -1 otherwise.
        SendRegisterPushRequest request = new SendRegisterPushRequest(vendor, isUserLogin ? 1 : -1, regId, logToken, registerPushType);
        final CTHTTPRequest<SendRegisterPushResponse> requestV2 = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, SendRegisterPushResponse.class);
        requestV2.setBadNetworkConfig(new BadNetworkConfig(true));
        CTHTTPClient.getInstance().sendRequest(requestV2, new CTHTTPCallback<SendRegisterPushResponse>() {
            @Override
            public void onError(CTHTTPError error) {
                AppMethodBeat.i(81334);
                if(result != null){
                    result.onFailed();
                }
                // Logged after the callback, so an exception thrown by onFailed skips this log
                // line.
                LogUtil.d("send registerPush failed");
                AppMethodBeat.o(81334);
            }

            @Override
            public void onResponse(CTHTTPResponse<SendRegisterPushResponse> httpResponse) {
                AppMethodBeat.i(81330);
                // Only an exact resultCode of 1 counts as success; for example, 0 or 200 take the
                // failure branch.
                if (httpResponse.responseBean.resultCode == 1) {
                    LogUtil.d("send registerPush success");
                    if(result != null){
                        result.onSuccess();
                    }
                } else {
                    LogUtil.d("send registerPush failed");
                    if(result != null){
                        result.onFailed();
                    }
                }
                AppMethodBeat.o(81330);
            }
        });
        AppMethodBeat.o(81391);
    }

    @ProguardKeep
    public static class SendRegisterPushRequest {
        public String appId;
        public int platform;
        public String fcmToken;
        public int loginStatus;
        public String uid;
        public String clientId;
        public String token;

        public SendRegisterPushRequest(String appId, int loginStatus, String uid, String token, String fcmToken) {
            AppMethodBeat.i(81355);
            this.appId = appId;
            this.loginStatus = loginStatus;
            this.uid = uid;
            // Client id and platform 2 are filled in here rather than passed in, so every request
            // carries the client id current at construction.
            clientId = ClientID.getClientID();
            platform = 2;
            this.token = token;
            this.fcmToken = fcmToken;
            AppMethodBeat.o(81355);
        }

        public String getPath() {
            return "12538/registerPush.json";
        }
    }

    @ProguardKeep
    public static class SendRegisterPushResponse {
        /**
         * Deserialized from the reply; registerPush compares it against 1.
         */
        public int resultCode;
    }
}
