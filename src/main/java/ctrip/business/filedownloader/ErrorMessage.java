package ctrip.business.filedownloader;

/**
 * The task's requests failed for good; the call throws the error.
 */
final class ErrorMessage extends Message {
    private final HttpException mHttpException;

    ErrorMessage(String taskId, HttpException httpException) {
        mTaskId = taskId;
        mHttpException = httpException;
    }

    HttpException getHttpException() {
        return mHttpException;
    }

    @Override
    int getType() {
        return TYPE_ERROR;
    }
}
