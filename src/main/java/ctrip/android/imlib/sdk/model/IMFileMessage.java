/*
 * Data holder for a file message; the local path and the uploaded address are separate fields, so
 * either may be null while the other is set.
 */
package ctrip.android.imlib.sdk.model;

/**
 * File message body: the file's name, size in bytes, local path and address once uploaded.
 */
public class IMFileMessage extends IMMessageContent {
    private String fileName;
    /**
     * A long, matching FileUtil.getFileSize, which gives 0 when no file is at the path.
     */
    private long fileSize;
    private String filePath;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
