package ctrip.business.filedownloader;

/**
 * What a download reports, on the main thread: progress while it runs, then success (with the path of the
 * finished file) or the error that ended it.
 */
public interface DownloadCallback {

    void onSuccess(String filePath);

    void onProgress(long download, long total);

    void onError(DownloadException e);
}
