package ctrip.business.filedownloader;

import java.util.ArrayDeque;

/**
 * Reuses the buffers of data messages once the call has written them.
 */
final class MessagePool {
    private static final int MAX_POOL_SIZE = 200;
    private static final ArrayDeque<DownloadDataMessage> sPool = new ArrayDeque<>();

    private MessagePool() {
    }

    static DownloadDataMessage obtainFileWriteRequest() {
        synchronized (sPool) {
            DownloadDataMessage message = sPool.poll();
            return message != null ? message : new DownloadDataMessage();
        }
    }

    static void returnFileWriteRequest(DownloadDataMessage message) {
        synchronized (sPool) {
            if (sPool.size() < MAX_POOL_SIZE) {
                sPool.push(message);
            }
        }
    }
}
