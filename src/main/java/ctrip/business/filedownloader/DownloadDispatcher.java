/*
 * Runs on its own thread, taking DefaultDownloadCalls from a shared blocking queue and executing
 * them one at a time. After each call it reports success or an error back to that call. Failures
 * are also logged as a dev trace with the URL, error type and message. The loop stops once
 * finish() or interrupt() has set the volatile isFinish flag.
 */
package ctrip.business.filedownloader;

import ctrip.business.filedownloader.utils.Utils;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Takes {@link DefaultDownloadCall}s from the call queue and executes them.
 */
public final class DownloadDispatcher extends Thread {
    private volatile boolean isFinish = false;
    private final BlockingQueue<DefaultDownloadCall> mCallQueue;

    DownloadDispatcher(BlockingQueue<DefaultDownloadCall> callQueue) {
        this.mCallQueue = callQueue;
    }

    /**
     * Only sets the flag; a thread blocked in take keeps waiting until another call arrives, runs
     * that call, and then exits.
     */
    void finish() {
        isFinish = true;
    }

    /**
     * Interrupting wakes a blocked take with InterruptedException, which reaches the generic catch
     * while call is still null and is logged as "call is null".
     */
    @Override
    public void interrupt() {
        super.interrupt();
        isFinish = true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void run() {
        while (!isFinish) {
            DefaultDownloadCall call = null;
            try {
                call = mCallQueue.take();
                call.execute();
                // Runs only when execute returned without throwing.
                call.onSuccess();
            } catch (DownloadException e) {
                call.onError(e);
                String url = call.getDownloadConfig().getUrl();
                Map<String, Object> map = Utils
                        .getActionLogExtraMap(call.getDownloadConfig().isWifiOnly(),
                                url);
                map.put("errorType", e.getType() + "");
                map.put("errorMessage", e.getMessage());
                map.putAll(e.getExtraLog());
                UBTLogUtil.logDevTrace("c_new_download_downloading_exception", map);
            } catch (Exception e) {
                Map<String, Object> map = new HashMap<>();
                if (call != null) {
                    call.onError(new DownloadException(DownloadException.UNKNOWN, e));
                    String url = call.getDownloadConfig().getUrl();
                    map.put("networkType",NetworkStateUtil.getNetworkTypeInfo());
                    map.put("url", url);
                    map.put("errorMessage", e.getMessage());
                } else {
                    map.put("errorMessage", "call is null");
                }
                map.put("errorType", DownloadException.UNKNOWN + "");
                UBTLogUtil.logDevTrace("c_new_download_downloading_exception", map);
            }
        }
    }
}
