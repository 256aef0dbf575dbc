package ctrip.business.filedownloader;

/**
 * What a download task hands to its call through the queue: data to write, its end or its error.
 */
abstract class Message {
    static final int TYPE_DATA = 0;
    static final int TYPE_COMPLETE = 1;
    static final int TYPE_ERROR = 3;

    String mTaskId;

    abstract int getType();

    String getTaskId() {
        return mTaskId;
    }

    void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    @Override
    public String toString() {
        return "Message{type=" + getType() + ", taskId='" + mTaskId + "'}";
    }
}
