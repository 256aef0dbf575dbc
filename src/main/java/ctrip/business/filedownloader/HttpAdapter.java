package ctrip.business.filedownloader;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;

/**
 * Sends one request of the downloader over an HTTP client; called on the download threads.
 */
public interface HttpAdapter {

    /**
     * Blocks until the answer's head is read; the caller reads and closes the body.
     */
    HttpResponse performRequest(HttpRequest request) throws HttpException;
}
