package ctrip.business.filedownloader;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Reuses the data messages (each holds a buffer), so a download does not make a new buffer for every
 * read.
 */
final class MessagePool {
    private static final int MAX_POOL_SIZE = 100;

    private static final ConcurrentLinkedQueue<DownloadDataMessage> sPool = new ConcurrentLinkedQueue<>();

    private MessagePool() {
    }

    static DownloadDataMessage obtainFileWriteRequest() {
        DownloadDataMessage message = sPool.poll();
        return message == null ? new DownloadDataMessage() : message;
    }

    /** Called once the message's bytes are written; the message must not be used after. */
    static void returnFileWriteRequest(DownloadDataMessage message) {
        if (sPool.size() < MAX_POOL_SIZE) {
            sPool.offer(message);
        }
    }
}
