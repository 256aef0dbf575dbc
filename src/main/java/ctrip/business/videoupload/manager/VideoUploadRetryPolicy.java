/*
 * Decides whether a failed upload request is retried, with separate counters for network errors
 * and general failures that are never reset, so the limits span every result passed to the same
 * instance. Each retry sleeps on the calling thread before invoking onRetry.
 */
package ctrip.business.videoupload.manager;

import ctrip.business.videoupload.bean.VideoUploadRequestResult;

/**
 * 重试策略
 */
public class VideoUploadRetryPolicy {

    private int networkRetryCount = 0;
    private int failedRetryCount = 0;

    private static final int NETWORK_RETRY_LIMIT = 1;
    private static final int FAILED_RETRY_LIMIT = 1;

    /**
     * Network errors retry while their count is at most 1, i.e. twice, after 1 s and then 2 s (2^0
     * and 2^1); general failures also retry twice, after 2 s each; the next error of either kind
     * reports exhaustion. Auth failures never retry, other results go to onError, an interrupted
     * sleep calls onError without counting the attempt, and null arguments do nothing.
     */
    public void handleUploadResult(VideoUploadRequestResult result, RetryCallback callback) {
        if (result == null || callback == null) return;

        if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_AUTH_CHECK_FAIL) {
            // 鉴权失败不重试
            callback.onAuthCheckFailed();
        } else if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR) {
            // 网络异常，指数退避重试
            if (networkRetryCount <= NETWORK_RETRY_LIMIT) {
                try {
                    Thread.sleep((long) (Math.pow(2, networkRetryCount) * 1000));
                    // The shared retry count is raised only after the sleep completes and before
                    // this instance's own counter.
                    VideoUploadStatusManager.retryCountIncrease(); // 重试次数加1
                    networkRetryCount++;
                    // 重试上传，开始新的上传流程
                    callback.onRetry();
                } catch (InterruptedException e) {
                    // 异常处理
                    callback.onError();
                }
            } else {
                // 达到重试上限
                callback.onNetworkRetryExhausted();
            }
        } else if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED) {
            if (failedRetryCount <= FAILED_RETRY_LIMIT) {
                try {
                    Thread.sleep(2000);
                    VideoUploadStatusManager.retryCountIncrease(); // 重试次数加1
                    failedRetryCount++;
                    // 重试上传，开始新的上传流程
                    callback.onRetry();
                } catch (InterruptedException e) {
                    // 异常处理
                    callback.onError();
                }
            } else {
                // 达到重试上限
                callback.onFailedRetryExhausted();
            }
        } else {
            callback.onError();
        }
    }


    public interface RetryCallback {

        void onRetry();

        void onNetworkRetryExhausted();

        void onFailedRetryExhausted();

        void onAuthCheckFailed();

        void onError();

    }
}
