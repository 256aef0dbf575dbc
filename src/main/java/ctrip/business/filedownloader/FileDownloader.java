package ctrip.business.filedownloader;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

import ctrip.foundation.FoundationContextHolder;

/**
 * Downloads files in the background. Each enqueued config becomes a call, taken from a priority queue by
 * the dispatcher threads; its ranges are fetched by download tasks on the task executor. A call's snapshot
 * is kept by key, so an interrupted download resumes and a finished file is found by its key.
 */
public final class FileDownloader {
    private static final int DISPATCHER_COUNT = 2;

    private static volatile FileDownloader sInstance;

    private final PriorityBlockingQueue<DefaultDownloadCall> mCallQueue = new PriorityBlockingQueue<>();
    private final Map<String, DefaultDownloadCall> mRunningCalls = new HashMap<>();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final DownloadRecordProvider mRecordProvider;

    private FileDownloader() {
        mRecordProvider = new DefaultRecordProvider(getContext());
        for (int i = 0; i < DISPATCHER_COUNT; i++) {
            DownloadDispatcher dispatcher = new DownloadDispatcher(mCallQueue);
            dispatcher.setName("FileDownloader-dispatcher-" + i);
            dispatcher.setDaemon(true);
            dispatcher.start();
        }
    }

    public static FileDownloader getInstance() {
        if (sInstance == null) {
            synchronized (FileDownloader.class) {
                if (sInstance == null) {
                    sInstance = new FileDownloader();
                }
            }
        }
        return sInstance;
    }

    static Context getContext() {
        return FoundationContextHolder.getContext();
    }

    ExecutorService getExecutor() {
        return mExecutor;
    }

    DownloadRecordProvider getRecordProvider() {
        return mRecordProvider;
    }

    /**
     * Starts the download of the config; while a call of the same key runs, its callback joins that call.
     */
    public void enqueue(DefaultDownloadConfig config) {
        synchronized (mRunningCalls) {
            DefaultDownloadCall running = mRunningCalls.get(config.getKey());
            if (running != null && !running.isCancel()) {
                running.addCallback(config.getCallback());
                return;
            }
            DefaultDownloadCall call = new DefaultDownloadCall(this, config);
            mRunningCalls.put(config.getKey(), call);
            mCallQueue.add(call);
        }
    }

    void finishCall(DefaultDownloadCall call) {
        synchronized (mRunningCalls) {
            if (mRunningCalls.get(call.getKey()) == call) {
                mRunningCalls.remove(call.getKey());
            }
        }
    }

    /** Stops the running download of the key; what it stored stays for a later resume. */
    public void cancelCall(String key) {
        synchronized (mRunningCalls) {
            DefaultDownloadCall call = mRunningCalls.get(key);
            if (call != null) {
                call.cancel();
                mCallQueue.remove(call);
                mRunningCalls.remove(key);
            }
        }
    }

    /** Stops the download of the key and forgets it: its record, its file and its temporary file. */
    public void clearCall(String key) {
        cancelCall(key);
        CallSnapshot snapshot = mRecordProvider.getCallByKey(key);
        if (snapshot != null) {
            new File(snapshot.getFilePath()).delete();
            new File(snapshot.getFilePath() + ".temp").delete();
        }
        mRecordProvider.removeCall(key);
    }

    /** Whether the file of the key is downloaded and still on disk. */
    public boolean isDone(String key) {
        return getFilePath(key) != null;
    }

    /** The path of the downloaded file of the key, or null while it is not downloaded. */
    public String getFilePath(String key) {
        CallSnapshot snapshot = mRecordProvider.getCallByKey(key);
        if (snapshot == null || !new File(snapshot.getFilePath()).exists()) {
            return null;
        }
        return snapshot.getFilePath();
    }
}
