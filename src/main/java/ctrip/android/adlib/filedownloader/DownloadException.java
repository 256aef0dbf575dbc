package ctrip.android.adlib.filedownloader;


/**
 * Failure of a download.
 */
public class DownloadException extends Exception {
}
