/*
 * Turns the downloader's request into a synchronous OkHttp call on one client, built once with the
 * config's timeouts in milliseconds. It wraps the answer's status, headers and unread byte stream
 * in the downloader's own response types. Every failure to send becomes an HttpException, and a
 * successful body is left open for the caller to read and close.
 */
package ctrip.business.filedownloader;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.http.ResponseBody;
import ctrip.business.filedownloader.http.StatusLine;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The adapter a download uses when its config names none: OkHttp with the config's timeouts.
 */
final class OkHttpAdapter implements HttpAdapter {
    /**
     * Shared by every request this adapter sends.
     */
    private final OkHttpClient mClient;

    OkHttpAdapter(DefaultDownloadConfig config) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public HttpResponse performRequest(HttpRequest request) throws HttpException {
        Response response;
        try {
            Request okRequest = new Request.Builder()
                    .url(request.getUrl())
                    .headers(Headers.of(request.getHeaders()))
                    .method(request.getMethod(), null)
                    .build();
            response = mClient.newCall(okRequest).execute();
        } catch (IOException e) {
            // IO failures keep their cause.
            throw new HttpException(e);
        } catch (Exception e) {
            // Other exceptions, such as a URL or header rejected by OkHttp's builders, become
            // HTTP_ERROR with only their message kept.
            throw new HttpException(DownloadException.HTTP_ERROR, e.getMessage());
        }
        okhttp3.ResponseBody body = response.body();
        if (body == null) {
            // The response is closed before throwing so its connection is not left held.
            response.close();
            throw new HttpException(DownloadException.HTTP_ERROR, "okhttp response body is null");
        }
        StatusLine statusLine = new StatusLine(response.code(), response.message(), response.protocol().toString());
        Map<String, List<String>> headers = response.headers().toMultimap();
        // Closing the returned ResponseBody closes this OkHttp stream.
        return new HttpResponse(statusLine, headers, new ResponseBody(body.byteStream()));
    }
}
