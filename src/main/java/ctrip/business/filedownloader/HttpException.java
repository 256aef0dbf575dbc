package ctrip.business.filedownloader;

import java.io.IOException;

/**
 * A failed or refused request (type {@link #HTTP_ERROR} unless another type is given).
 */
public class HttpException extends DownloadException {

    public HttpException(int type, String message) {
        super(type, message);
    }

    public HttpException(IOException e) {
        super(HTTP_ERROR, e);
    }
}
