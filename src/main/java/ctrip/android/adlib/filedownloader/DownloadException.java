/*
 * Wraps a failed download with a message and the exception that caused it.
 */
package ctrip.android.adlib.filedownloader;

/**
 * Failure of a download.
 */
public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
