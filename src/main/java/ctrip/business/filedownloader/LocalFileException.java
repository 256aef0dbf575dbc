package ctrip.business.filedownloader;

/**
 * A failure to create, write, rename or delete a local file of a download.
 */
public class LocalFileException extends DownloadException {

    public LocalFileException(int type, String message) {
        super(type, message);
    }
}
