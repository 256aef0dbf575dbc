package ctrip.business.filedownloader;

/**
 * A download task has received all of its range.
 */
final class CompleteMessage extends Message {

    CompleteMessage(String taskId) {
        mTaskId = taskId;
    }

    @Override
    int getType() {
        return 1;
    }
}
