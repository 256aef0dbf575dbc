/*
 * Manages one shared upload thread pool, built lazily under double-checked locking on a volatile
 * field. The thread count can be changed only before the pool exists, because it is read just
 * once, when the pool is built. execute, cancelAllTask and taskComplete all hold the class lock;
 * the last two shut the pool down and clear the field, so the next lookup builds a fresh pool.
 */
package ctrip.business.videoupload.manager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * description: 单例模式提供线程池管理
 */
@ProguardKeep
public class VideoUploadExecutorManager {
    private static final int VIDEO_UPLOAD_EXECUTOR_CORE_THREAD_COUNT = 4;
    /** 上传使用线程池 */
    private static volatile ExecutorService videoUploadExecutor = null;
    /** 上传的线程个数，默认为4 */
    private static int uploadThreadCount = VIDEO_UPLOAD_EXECUTOR_CORE_THREAD_COUNT;

    public static ExecutorService getVideoUploadExecutor() {
        AppMethodBeat.i(15655);
        if (videoUploadExecutor == null) {
            synchronized (VideoUploadExecutorManager.class) {
                if (videoUploadExecutor == null) {
                    // Core and maximum size are equal and the priority queue is unbounded, so the
                    // pool never grows past uploadThreadCount; queued tasks must implement
                    // Comparable, since PriorityBlockingQueue orders them by natural order.
                    videoUploadExecutor = new ThreadPoolExecutor(uploadThreadCount,
                            uploadThreadCount, 0, TimeUnit.MILLISECONDS,
                            new PriorityBlockingQueue<Runnable>());
                }
            }
        }
        ExecutorService executorService = videoUploadExecutor;
        AppMethodBeat.o(15655);
        return executorService;
    }

    /**
     * Submits under the class lock, so cancelAllTask or taskComplete can't shut the pool between
     * the look-up and the submit.
     */
    public static synchronized void execute(Runnable task) {
        getVideoUploadExecutor().execute(task);
    }

    /**
     * 设置上传线程数量
     */
    public static boolean setUploadThreadCount(int threadCount) {
        AppMethodBeat.i(15662);
        // Non-positive counts and calls made after the pool exists are refused; for example,
        // calling with 2 before any upload builds a two-thread pool.
        if (threadCount <= 0 || videoUploadExecutor != null) {
            AppMethodBeat.o(15662);
            return false;
        }
        uploadThreadCount = threadCount;
        videoUploadExecutor = getVideoUploadExecutor();
        AppMethodBeat.o(15662);
        return true;
    }

    /**
     * 取消所有线程池的所有任务和线程，满足生命周期
     */
    public static synchronized void cancelAllTask() {
        AppMethodBeat.i(15669);
        if (videoUploadExecutor != null) {
            // Interrupts running tasks and drops queued ones.
            videoUploadExecutor.shutdownNow();
        }
        videoUploadExecutor = null;
        AppMethodBeat.o(15669);
    }

    /**
     * 完成一个视频上传任务,满足生命周期
     */
    public static synchronized void taskComplete() {
        AppMethodBeat.i(15675);
        if (videoUploadExecutor != null) {
            // Unlike cancelAllTask: running and queued tasks in the old pool still finish, and
            // new tasks go to a fresh pool.
            videoUploadExecutor.shutdown();
        }
        videoUploadExecutor = null;
        AppMethodBeat.o(15675);
    }
}
