package ctrip.business.filedownloader;

/**
 * What a download task sends its call: type 0 data to write, 1 the task's range is complete, 3 an error.
 */
abstract class Message {
    protected String mTaskId;

    abstract int getType();

    String getTaskId() {
        return mTaskId;
    }

    void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    @Override
    public String toString() {
        return "Message{type=" + getType() + ", taskId=" + mTaskId + "}";
    }
}
