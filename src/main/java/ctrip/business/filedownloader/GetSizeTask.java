/*
 * Finds the remote file's total size with a one-byte ranged request built from the call's own
 * request. decodeResponse stores the size in mLength, so getLength is only meaningful after a
 * response has been decoded. A missing or unreadable size leaves -1, any status other than 206 or
 * 200 throws, and the body is closed in every case because only headers are used.
 */
package ctrip.business.filedownloader;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.utils.FileUtils;

/**
 * Asks the server for the size of the call's file: a request of the first byte, whose answer
 * gives the whole size in Content-Range (or in Content-Length when ranges are not served).
 */
final class GetSizeTask extends BaseHttpTask {
    /**
     * -1 means the size is unknown: nothing is decoded yet, or the header was missing or
     * unparseable.
     */
    private long mLength = -1;

    GetSizeTask(DefaultDownloadCall call) {
        super(call);
    }

    long getLength() {
        return mLength;
    }

    @Override
    String name() {
        return "download-get-size";
    }

    @Override
    HttpRequest generateRequest() {
        // Copying the call's request keeps its other headers, and setHeader replaces any Range it
        // already had.
        return new HttpRequest.Builder(mDownloadCall.getRequest())
                .setHeader("Range", "bytes=0-0")
                .build();
    }

    @Override
    void decodeResponse(HttpResponse response) throws HttpException {
        try {
            int code = response.getStatusLine().getStatusCode();
            if (code == 206) {
                // Content-Range: bytes 0-0/12345
                String range = response.getHeader("Content-Range");
                // A total of "*" after the slash does not parse and leaves -1.
                int slash = range == null ? -1 : range.lastIndexOf('/');
                mLength = slash < 0 ? -1 : parse(range.substring(slash + 1));
            } else if (code == 200) {
                // A 200 means the range was ignored and the whole file is coming, so its
                // Content-Length is the size.
                mLength = parse(response.getHeader("Content-Length"));
            } else {
                throw new HttpException(DownloadException.HTTP_ERROR, "http status " + code);
            }
        } finally {
            FileUtils.close(response.getBody());
        }
    }

    /**
     * Null, blank or non-numeric text gives -1 instead of throwing, so a bad header reads as an
     * unknown size.
     */
    private static long parse(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
