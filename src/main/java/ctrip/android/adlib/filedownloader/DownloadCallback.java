package ctrip.android.adlib.filedownloader;

/**
 * Progress and end of one file download.
 */
public interface DownloadCallback {
    void onSuccess(String filePath);

    void onProgress(long total, long current);

    void onError(DownloadException e);
}
