package ctrip.business.filedownloader;

/**
 * A download task failed; the call ends with its exception.
 */
final class ErrorMessage extends Message {
    private final HttpException mHttpException;

    ErrorMessage(String taskId, HttpException e) {
        mTaskId = taskId;
        mHttpException = e;
    }

    HttpException getHttpException() {
        return mHttpException;
    }

    @Override
    int getType() {
        return 3;
    }
}
