package ctrip.business.filedownloader;

/**
 * Lets an HTTP task try again a few times, waiting a little longer each time; retry throws the error
 * once the tries are used up, or at once when waiting for wifi.
 */
class RetryPolicy {
    private static final int MAX_RETRY = 3;
    private static final long BACKOFF_MILLIS = 1000;

    private int mRetryCount;

    void retry(HttpException e) throws HttpException {
        if (e.getType() == DownloadException.WIFI_NOT_CONNECT || mRetryCount >= MAX_RETRY) {
            throw e;
        }
        mRetryCount++;
        try {
            Thread.sleep(BACKOFF_MILLIS * mRetryCount);
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            throw e;
        }
    }
}
