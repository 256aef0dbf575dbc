package ctrip.business.filedownloader;

/**
 * A failed HTTP exchange of the downloader.
 */
public class HttpException extends DownloadException {

    public HttpException(int type, String message) {
        super(type, message);
    }

    public HttpException(Exception e) {
        super(HTTP_ERROR, e);
    }
}
