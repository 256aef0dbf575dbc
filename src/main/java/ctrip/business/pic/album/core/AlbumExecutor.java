/*
 * One executor for the whole process. Its single thread, named "album-worker", runs queued tasks
 * strictly in the order they were submitted.
 */
package ctrip.business.pic.album.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single worker thread the album's media queries run on, one after another.
 */
public class AlbumExecutor {

    private static final AlbumExecutor INSTANCE = new AlbumExecutor();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "album-worker");
        // The thread is a daemon, so a pending query cannot keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    public static AlbumExecutor getInstance() {
        return INSTANCE;
    }

    public void runWorker(Runnable runnable) {
        // A null runnable is dropped quietly rather than passed to execute.
        if (runnable != null) {
            worker.execute(runnable);
        }
    }
}
