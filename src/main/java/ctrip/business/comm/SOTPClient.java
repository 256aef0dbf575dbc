package ctrip.business.comm;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Sends business (SOTP) requests. The servers of this protocol cannot be reached from this client,
 * so every request that is not cancelled first is answered, on a background thread, with a network
 * error.
 */
public class SOTPClient {
    public static final int ERROR_NETWORK = -1;

    private static final SOTPClient instance = new SOTPClient();

    private final Set<String> pendingTokens = ConcurrentHashMap.newKeySet();

    public static SOTPClient getInstance() {
        return instance;
    }

    /**
     * Sends the request and returns its token. The callback gets the answer unless the request is
     * cancelled with cancelTask before.
     */
    public String sendSOTPRequest(final BusinessRequestEntity request, final SOTPCallback<CtripBusinessBean> callback) {
        final String token = request.getToken();
        pendingTokens.add(token);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (!pendingTokens.remove(token)) {
                    return;
                }
                BusinessResponseEntity response = new BusinessResponseEntity();
                response.setToken(token);
                response.setResponseState(BusinessResponseEntity.STATE_FAIL);
                response.setErrorCode(ERROR_NETWORK);
                response.setErrorInfo("network error");
                if (callback != null) {
                    callback.onFailed(response, new SOTPError(ERROR_NETWORK, "network error"));
                }
            }
        });
        return token;
    }

    /**
     * Drops the answer of the request with this token, if it has not come yet.
     */
    public void cancelTask(String token) {
        if (token != null) {
            pendingTokens.remove(token);
        }
    }

    /**
     * Why a request failed: a code (1 for a business failure the server reported) and its text.
     */
    public static class SOTPError {
        public int errorCode;
        public String errorInfo;

        public SOTPError(int errorCode, String errorInfo) {
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
        }

        @Override
        public String toString() {
            return "SOTPError{errorCode=" + errorCode + ", errorInfo='" + errorInfo + "'}";
        }
    }

    /**
     * The answer to one request.
     */
    public interface SOTPCallback<T> {
        void onSuccess(BusinessResponseEntity response, T responseBean);

        void onFailed(BusinessResponseEntity response, SOTPError error);
    }

    /**
     * Hands the answer of a sent task to the request's callback: a successful answer with its
     * bean, any other one as a failure with its code and text.
     */
    public static class WrapSOTPCallback {
        private final SOTPCallback<CtripBusinessBean> callback;

        public WrapSOTPCallback(SOTPCallback<CtripBusinessBean> callback) {
            this.callback = callback;
        }

        public void invokeCallback(Task task, BusinessResponseEntity response, BusinessRequestEntity request) {
            if (callback == null) {
                return;
            }
            if (response != null && response.isSuccess()) {
                callback.onSuccess(response, response.getResponseBean());
            } else if (response != null) {
                callback.onFailed(response, new SOTPError(response.getErrorCode(), response.getErrorInfo()));
            } else {
                callback.onFailed(null, new SOTPError(ERROR_NETWORK, "network error"));
            }
        }
    }
}
