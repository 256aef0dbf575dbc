/*
 * Base for HTTP download steps that run one request through a retry loop on the calling thread.
 * Subclasses supply a thread name, build the request and decode the response. execute repeats
 * generate, perform and decode until decode returns without throwing, or until the RetryPolicy
 * refuses another attempt by throwing; that refusal is logged as a metric and rethrown to the
 * caller.
 */
package ctrip.business.filedownloader;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.utils.Utils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Map;

public abstract class BaseHttpTask {

    private final HttpAdapter mHttpAdapter;
    private final RetryPolicy mRetryPolicy;
    final DefaultDownloadCall mDownloadCall;
    final boolean mIsWifiOnly;
    final String mUrl;

    /**
     * Adapter, wifi flag and URL are read once from the call's download config, and each task gets
     * its own RetryPolicy instance.
     */
    BaseHttpTask(DefaultDownloadCall call) {
        mDownloadCall = call;
        mHttpAdapter = call.getDownloadConfig().getHttpAdapter();
        mIsWifiOnly = call.getDownloadConfig().isWifiOnly();
        mUrl = call.getDownloadConfig().getUrl();
        mRetryPolicy = new RetryPolicy();
    }

    abstract String name();

    abstract HttpRequest generateRequest();

    abstract void decodeResponse(HttpResponse response) throws HttpException;

    void execute() throws HttpException {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(name());
        LogUtil.d(name(), String.format("thread %s start run", name()));
        try {
            while (true) {
                // A fresh request is built for every attempt. Only HttpException is retried; any
                // other exception from generate, perform or decode leaves the loop at once, and
                // the finally block still restores the thread name.
                HttpRequest request = generateRequest();
                try {
                    if (isReadyToPerformRequest(mIsWifiOnly)) {
                        HttpResponse response = mHttpAdapter.performRequest(request);
                        decodeResponse(response);
                        break;
                    } else {
                        // A missing wifi link on a wifi-only download becomes an HttpException
                        // with code 8, so it goes through the same retry decision as a network
                        // failure.
                        throw new HttpException(8, "wifi not connect");
                    }
                } catch (HttpException e) {
                    try {
                        // retry returns normally to allow another pass of the loop, after which a
                        // retry metric is logged, or throws to end the loop.
                        mRetryPolicy.retry(e);
                        Map<String, Object> extraMap = Utils.getActionLogExtraMap(mIsWifiOnly, mUrl);
                        UBTLogUtil.logMetric("c_thread_new_download_retry", 1.0, extraMap);
                    } catch (HttpException ex) {
                        Map<String, Object> extraMap = Utils.getActionLogExtraMap(mIsWifiOnly, mUrl);
                        UBTLogUtil.logMetric("c_thread_new_download_exception", 1.0, extraMap);
                        throw ex;
                    }
                }
            }
        } finally {
            // restore the original thread name
            Thread.currentThread().setName(oldName);
        }

    }

    private static boolean isReadyToPerformRequest(boolean wifiOnly) {
        if (wifiOnly) {
            return Utils.isWifiConnect(FileDownloader.getContext());
        }
        return true;
    }
}
