package ctrip.business.filedownloader;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.utils.FileUtils;

/**
 * Asks the server for the size of the file (a HEAD request, its Content-Length); -1 when it does not say.
 */
final class GetSizeTask extends BaseHttpTask {
    private long mLength = -1;

    GetSizeTask(DefaultDownloadCall call) {
        super(call);
    }

    long getLength() {
        return mLength;
    }

    @Override
    String name() {
        return "GetSizeTask";
    }

    @Override
    HttpRequest generateRequest() {
        return new HttpRequest.Builder(mDownloadCall.getRequest()).setMethod("HEAD").build();
    }

    @Override
    void decodeResponse(HttpResponse response) throws HttpException {
        try {
            int code = response.getStatusLine().getStatusCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(DownloadException.HTTP_ERROR, "get size failed, http status " + code);
            }
            String length = response.getHeader("Content-Length");
            mLength = length == null ? -1 : Long.parseLong(length.trim());
        } catch (NumberFormatException e) {
            mLength = -1;
        } finally {
            FileUtils.close(response.getBody());
        }
    }
}
