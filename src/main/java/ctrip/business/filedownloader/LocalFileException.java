package ctrip.business.filedownloader;

/**
 * A failure on the device's storage: the file could not be made, written, deleted or renamed.
 */
public class LocalFileException extends DownloadException {

    public LocalFileException(int type, String message) {
        super(type, message);
    }
}
