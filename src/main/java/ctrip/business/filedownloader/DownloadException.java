package ctrip.business.filedownloader;

import java.util.Collections;
import java.util.Map;

/**
 * Exception when file download process
 */
public class DownloadException extends Exception {
    /** MD5 not match. File may not complete or not original */
    public static final int MD5_ERROR = 0;
    /** Time out when download task */
    public static final int TASK_TIME_OUT = 1;
    /** Create download file failed */
    public static final int CREATE_FILE_FAILED = 2;
    /** Delete download file failed */
    public static final int DELETE_FILE_FAILED = 3;
    /** Rename download file failed */
    public static final int RENAME_FILE_FAILED = 4;
    /** Write data error */
    public static final int WRITE_DATA_FAILED = 5;
    /** Create file parent path when create file */
    public static final int MKDIRS_FAILED = 6;
    /** HTTP error */
    public static final int HTTP_ERROR = 7;
    /** Download wifi only when not wifi network */
    public static final int WIFI_NOT_CONNECT = 8;
    /** The actual download file size not equal to the configured remote size */
    public static final int REMOTE_SIZE_ERROR = 9;
    /** Unknown error */
    public static final int UNKNOWN = -1;

    /**
     * Holds one of the constants above; the dispatcher uses UNKNOWN (-1) for any exception that is
     * not a DownloadException.
     */
    private final int mType;
    private Map<String, String> mLogMap;

    /**
     * Constructor for exception
     *
     * @param type    type for exception
     * @param message the error message
     */
    public DownloadException(int type, String message) {
        super(message);
        this.mType = type;
    }

    /**
     * When nothing was set, the returned empty map is immutable, so callers may read it but not
     * add to it.
     */
    public Map<String, String> getExtraLog() {
        return mLogMap == null ? Collections.<String, String>emptyMap() : mLogMap;
    }

    /**
     * Never returns null, so the result can go straight into log maps.
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (message == null) {
            message = "null";
        }
        return message;
    }

    /**
     * Get the exception type.
     *
     * @return type
     */
    public int getType() {
        return mType;
    }

    /**
     * Stores the given map itself, not a copy.
     */
    public void setExtraLog(Map<String, String> map) {
        mLogMap = map;
    }

    /**
     * Constructor wrapping another exception
     *
     * @param type type for exception
     * @param e    wrapped exception
     */
    public DownloadException(int type, Exception e) {
        // Throwable(Throwable) sets the message to the cause's toString(). For example, an
        // IOException with message "reset" gives "java.io.IOException: reset".
        super(e);
        this.mType = type;
    }
}
