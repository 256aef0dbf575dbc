package ctrip.business.sotp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;

/**
 * Sends business requests for the framework and keeps each answer, under the request's token,
 * until it is read with getResponseModel.
 */
public class SOTPBusinessHandler {
    private static final Map<String, ResponseModel> responses = new ConcurrentHashMap<>();

    private static final int DEFAULT_TIMEOUT_MILLIS = 15000;

    /**
     * Sends the request and waits for its answer (up to the request's timeout, 15 s by default),
     * which is also kept for getResponseModel; null when none came in time. Must not be called on
     * the main thread.
     */
    public static BusinessResponseEntity sendServer(BusinessRequestEntity entity, Class<?> entityClass) {
        entity.setResponseClass(entityClass);
        final BusinessResponseEntity[] answer = new BusinessResponseEntity[1];
        final CountDownLatch latch = new CountDownLatch(1);
        SOTPClient.getInstance().sendSOTPRequest(entity, new SOTPClient.SOTPCallback<CtripBusinessBean>() {
            @Override
            public void onSuccess(BusinessResponseEntity response, CtripBusinessBean responseBean) {
                answer[0] = response;
                latch.countDown();
            }

            @Override
            public void onFailed(BusinessResponseEntity response, SOTPClient.SOTPError error) {
                answer[0] = response;
                latch.countDown();
            }
        });
        int timeout = entity.getTimeoutInterval() > 0 ? entity.getTimeoutInterval() : DEFAULT_TIMEOUT_MILLIS;
        try {
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        BusinessResponseEntity response = answer[0];
        if (response != null) {
            ResponseModel model = new ResponseModel();
            model.token = entity.getToken();
            model.resultCode = response.isSuccess() ? 0 : response.getErrorCode();
            model.errorInfo = response.getErrorInfo();
            model.responseBean = response.getResponseBean();
            responses.put(entity.getToken(), model);
        }
        return response;
    }

    /**
     * The answer kept for the request with this token, removed as it is read; null when there is
     * none (yet).
     */
    public static ResponseModel getResponseModel(String key) {
        if (key == null) {
            return null;
        }
        return responses.remove(key);
    }
}
