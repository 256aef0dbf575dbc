package ctrip.business.filedownloader;

/**
 * How often a failed request of one task is sent again: up to {@link #MAX_RETRY} times, waiting a
 * little longer before each new try.
 */
final class RetryPolicy {
    private static final int MAX_RETRY = 3;
    private static final long BASE_WAIT_MILLIS = 1000;

    private int mRetryCount;

    /**
     * Returns when the request may be sent again, or throws e when the tries are used up (or the
     * thread is interrupted while waiting).
     */
    void retry(HttpException e) throws HttpException {
        if (mRetryCount >= MAX_RETRY) {
            throw e;
        }
        mRetryCount++;
        try {
            Thread.sleep(BASE_WAIT_MILLIS * mRetryCount);
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
            throw e;
        }
    }
}
