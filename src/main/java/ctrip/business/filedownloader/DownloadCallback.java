package ctrip.business.filedownloader;

/**
 * What the caller of a download is told, on the main thread.
 */
public interface DownloadCallback {

    void onProgress(long bytesWritten, long totalSize);

    void onSuccess(String filePath);

    void onError(DownloadException e);
}
