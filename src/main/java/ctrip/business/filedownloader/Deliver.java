package ctrip.business.filedownloader;

/**
 * Hands the events of one download call to its callbacks.
 */
interface Deliver {

    void addCallback(DownloadCallback callback);

    void deliverError(DownloadException e);

    void deliverProgress(long download, long total);

    void deliverSuccess(String filePath);
}
