/*
 * Carries one chunk of downloaded bytes for a task: a fixed 4 KiB buffer, the file offset where
 * the chunk starts, and how many of its bytes are valid. Its type code is 0.
 */
package ctrip.business.filedownloader;

/**
 * Response data message
 */
public final class DownloadDataMessage extends Message {

    private final byte[] mBytes;
    private static final int DEFAULT_BUF_SIZE = 4 * 1024;
    private long mStart;
    private int mLength;

    DownloadDataMessage() {
        // Allocated once per message; setLength records how much of it holds data, so readers must
        // use getLength rather than the array length.
        mBytes = new byte[DEFAULT_BUF_SIZE];
    }

    /**
     * Get the data for this message
     *
     * @return bytes as data
     */
    byte[] getBytes() {
        return mBytes;
    }

    int getLength() {
        return mLength;
    }

    long getStart() {
        return mStart;
    }

    @Override
    int getType() {
        return 0;
    }

    @Override
    String getTaskId() {
        return mTaskId;
    }

    void setLength(int length) {
        mLength = length;
    }

    void setStart(long start) {
        mStart = start;
    }

    @Override
    void setTaskId(String taskId) {
        this.mTaskId = taskId;
    }

    @Override
    public String toString() {
        return "DownloadDataMessage{" +
                "mLength=" + mLength +
                ", mStart=" + mStart +
                "} " + super.toString();
    }
}
