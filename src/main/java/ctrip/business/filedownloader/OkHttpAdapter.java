package ctrip.business.filedownloader;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.http.ResponseBody;
import ctrip.business.filedownloader.http.StatusLine;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The downloader's default HttpAdapter: OkHttp with the timeouts of the download's config.
 */
final class OkHttpAdapter implements HttpAdapter {
    private final OkHttpClient mClient;

    OkHttpAdapter(DefaultDownloadConfig config) {
        mClient = new OkHttpClient.Builder()
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public HttpResponse performRequest(HttpRequest request) throws HttpException {
        try {
            Request okRequest = new Request.Builder()
                    .url(request.getUrl())
                    .headers(Headers.of(request.getHeaders()))
                    .method(request.getMethod(), null)
                    .build();
            Response response = mClient.newCall(okRequest).execute();
            okhttp3.ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("okhttp response body is null");
            }
            StatusLine statusLine = new StatusLine(response.code(), response.message(), response.protocol().toString());
            return new HttpResponse(statusLine, response.headers().toMultimap(), new ResponseBody(body.byteStream()));
        } catch (IOException e) {
            throw new HttpException(e);
        } catch (Exception e) {
            throw new HttpException(-1, e.getMessage());
        }
    }
}
