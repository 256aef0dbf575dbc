/*
 * Records network timings for one call into the JSONObject it was built with, as OkHttp reports
 * each phase of the call. Start callbacks save a System.currentTimeMillis() stamp both in a field
 * and in the JSON. End callbacks go through recordEnd, which writes an end stamp and the time
 * since the saved start. The fields carry stamps from one callback to the next, and reusedConn,
 * cleared once DNS runs, decides whether firstPackageTime and totalTime count from the DNS start
 * or from the request start.
 */
package ctrip.business.imageloader.performance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class NetEventListener extends EventListener {

    private final JSONObject netJson;
    private long requestStart;
    private long dnsStart;
    private long connectStart;
    private long secureConnectStart;
    private long responseStart;
    private long queueWaitTime;
    private long firstPackageTime;
    /**
     * Copied from the incoming JSON; optLong gives 0 when "displayStart" is absent or not numeric,
     * and queueWaitTime is measured from this value.
     */
    private long displayStart;
    // 是否复用了连接（未发生DNS解析）
    private boolean reusedConn = true;

    /**
     * Each call begins as reusedConn "1"; dnsEnd overwrites it with "0" when a lookup happens.
     */
    public NetEventListener(JSONObject jsonObject) {
        AppMethodBeat.i(141391);
        netJson = jsonObject;
        putJson("reusedConn", "1");
        displayStart = jsonObject.optLong("displayStart");
        putJson("displayStart", displayStart);
        AppMethodBeat.o(141391);
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        AppMethodBeat.i(141397);
        // Setting requestStart as soon as the connection is ready means the requestStart == 0
        // checks in the header and body start callbacks keep this stamp, so on a new connection
        // the request phase starts at connect end.
        recordEnd("connectEnd", "connectTime", connectStart);
        long now = System.currentTimeMillis();
        putJson("requestStart",requestStart = now);
        AppMethodBeat.o(141397);
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        AppMethodBeat.i(141399);
        // A failed attempt still writes connectEnd and connectTime; the connect callbacks of a
        // retry overwrite them.
        recordEnd("connectEnd", "connectTime", connectStart);

        AppMethodBeat.o(141399);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        AppMethodBeat.i(141396);
        long now = System.currentTimeMillis();
        putJson("connectStart", connectStart = now);
        AppMethodBeat.o(141396);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        AppMethodBeat.i(141394);
        recordEnd("domainLookupEnd", "dnsTime", dnsStart);
        // From here on firstPackageTime and totalTime count from dnsStart.
        reusedConn = false;
        putJson("reusedConn", "0");
        AppMethodBeat.o(141394);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        AppMethodBeat.i(141392);
        long now = System.currentTimeMillis();
        putJson("domainLookupStart", dnsStart = now);
        // Queue wait is the DNS start minus displayStart, e.g. 1040 - 1000 = 40; once it is
        // non-zero, the request start callbacks do not recompute it.
        putJson("queueWaitTime",queueWaitTime = (dnsStart - displayStart));
        AppMethodBeat.o(141392);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        AppMethodBeat.i(141417);
        recordEnd("requestEnd", "requestTime", requestStart);
        AppMethodBeat.o(141417);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        AppMethodBeat.i(141415);
        long now = System.currentTimeMillis();
        if(requestStart == 0){
            putJson("requestStart",requestStart = now);
        }
        if(queueWaitTime == 0){
            putJson("queueWaitTime",queueWaitTime = (requestStart - displayStart));
        }
        AppMethodBeat.o(141415);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        AppMethodBeat.i(141411);
        // Headers end and body end write the same two keys, so when a body is sent its end values
        // replace these.
        recordEnd("requestEnd", "requestTime", requestStart);
        AppMethodBeat.o(141411);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        AppMethodBeat.i(141409);
        long now = System.currentTimeMillis();
        // OkHttp skips the connect callbacks on a pooled connection, so in that case the first of
        // the header or body start callbacks sets requestStart here.
        if(requestStart == 0){
            putJson("requestStart",requestStart = now);
        }
        // Still 0 when no DNS lookup ran, so the queue wait is then measured up to requestStart.
        if(queueWaitTime == 0){
            putJson("queueWaitTime",queueWaitTime = (requestStart - displayStart));
        }
        AppMethodBeat.o(141409);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        AppMethodBeat.i(141428);
        // totalTime is recomputed, replacing the value responseHeadersEnd wrote.
        recordEnd("responseEnd", "responseTime", responseStart);
        long now = System.currentTimeMillis();
        evaluateTotalTime(now);
        AppMethodBeat.o(141428);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        AppMethodBeat.i(141426);
        long now = System.currentTimeMillis();
        if(responseStart == 0){
            putJson("responseStart",responseStart = now);
        }
        evaluateFirstPageTime();
        AppMethodBeat.o(141426);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        AppMethodBeat.i(141423);
        recordEnd("responseEnd", "responseTime", responseStart);
        long now = System.currentTimeMillis();
        evaluateTotalTime(now);
        AppMethodBeat.o(141423);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        AppMethodBeat.i(141420);
        long now = System.currentTimeMillis();
        if(responseStart == 0){
            putJson("responseStart",responseStart = now);
        }
        evaluateFirstPageTime();
        AppMethodBeat.o(141420);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        AppMethodBeat.i(141406);
        recordEnd("secureConnectionEnd", "sslTime", secureConnectStart);
        AppMethodBeat.o(141406);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        AppMethodBeat.i(141402);
        long now = System.currentTimeMillis();
        putJson("secureConnectionStart", secureConnectStart = now);
        AppMethodBeat.o(141402);
    }

    /**
     * Runs once, on the first response start, through the firstPackageTime == 0 guard; e.g.
     * dnsStart 1000 and responseStart 1300 give 300, and without a lookup requestStart is
     * subtracted instead.
     */
    private void evaluateFirstPageTime() {
        AppMethodBeat.i(141434);
        if (firstPackageTime == 0) {
            if (reusedConn) {
                firstPackageTime = responseStart - requestStart;
            } else {
                firstPackageTime = responseStart - dnsStart;
            }
            putJson("firstPackageTime", firstPackageTime);
        }
        AppMethodBeat.o(141434);
    }

    /**
     * e.g. requestStart 2000 on a reused connection and now 2450 give 450.
     */
    private void evaluateTotalTime(long now) {
        AppMethodBeat.i(141436);
        long start = reusedConn ? requestStart : dnsStart;
        putJson("totalTime", now - start);
        AppMethodBeat.o(141436);
    }

    /**
     * Skips the write when the JSON, key or value is null; exceptions from put are printed and
     * swallowed so a timing write never interrupts the callback.
     */
    private void putJson(String key, Object value) {
        AppMethodBeat.i(141432);
        if (netJson != null && key != null && value != null) {
            try {
                netJson.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(141432);
    }

    /**
     * start must already hold the matching start stamp; the end stamp goes under endKey and end
     * minus start under timeKey.
     */
    private void recordEnd(String endKey, String timeKey, long start) {
        AppMethodBeat.i(141430);
        long end = System.currentTimeMillis();
        putJson(endKey, end);
        putJson(timeKey, end - start);
        AppMethodBeat.o(141430);
    }
}
