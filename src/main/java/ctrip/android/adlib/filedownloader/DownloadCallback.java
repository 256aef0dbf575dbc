package ctrip.android.adlib.filedownloader;


/**
 * Progress and end of one file download.
 */
public interface DownloadCallback {
}
