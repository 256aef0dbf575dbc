package ctrip.business.filedownloader;

/**
 * The task has read its whole range.
 */
final class CompleteMessage extends Message {

    CompleteMessage(String taskId) {
        mTaskId = taskId;
    }

    @Override
    int getType() {
        return TYPE_COMPLETE;
    }
}
