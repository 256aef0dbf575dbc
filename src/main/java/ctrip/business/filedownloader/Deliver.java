package ctrip.business.filedownloader;

/**
 * Hands the outcome of a download to its callbacks.
 */
public interface Deliver {

    void addCallback(DownloadCallback callback);

    void deliverError(DownloadException e);

    void deliverProgress(long download, long total);

    void deliverSuccess(String filePath);
}
