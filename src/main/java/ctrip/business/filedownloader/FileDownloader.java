package ctrip.business.filedownloader;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

import ctrip.business.filedownloader.utils.Precondition;
import ctrip.foundation.FoundationContextHolder;

/**
 * The app's file downloader: downloads are queued by priority and run by a few dispatcher threads;
 * each download's ranges are read on the task executor. A download is known by its key: a second
 * enqueue of a running key only adds its callback, and a done download's file is found by its key.
 */
public final class FileDownloader {
    private static final int DISPATCHER_COUNT = 2;

    private static volatile FileDownloader sInstance;

    private final BlockingQueue<DefaultDownloadCall> mCallQueue;
    private final Map<String, DefaultDownloadCall> mRunningCalls;
    private final ExecutorService mExecutor;
    private final DownloadRecordProvider mRecordProvider;

    private FileDownloader() {
        mCallQueue = new PriorityBlockingQueue<>(11, Collections.<DefaultDownloadCall>reverseOrder());
        mRunningCalls = new HashMap<>();
        mExecutor = Executors.newCachedThreadPool();
        mRecordProvider = new DefaultRecordProvider(getContext());
        for (int i = 0; i < DISPATCHER_COUNT; i++) {
            DownloadDispatcher dispatcher = new DownloadDispatcher(mCallQueue);
            dispatcher.setName("file-download-dispatcher-" + i);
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

    /**
     * Starts the download, or, when one with the same key is under way, adds the config's callback
     * to it.
     */
    public void enqueue(DefaultDownloadConfig config) {
        Precondition.checkNotNull(config);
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

    /** Stops the download of key; its callbacks are not told. */
    public void cancelCall(String key) {
        synchronized (mRunningCalls) {
            DefaultDownloadCall call = mRunningCalls.remove(key);
            if (call != null) {
                call.cancel();
                mCallQueue.remove(call);
            }
        }
    }

    /** Forgets the download of key and deletes its file and its part-written file. */
    public void clearCall(String key) {
        CallSnapshot snapshot = mRecordProvider.getCallByKey(key);
        if (snapshot != null) {
            new File(snapshot.getFilePath()).delete();
            new File(snapshot.getFilePath() + ".temp").delete();
        }
        mRecordProvider.removeCall(key);
    }

    /** Whether the download of key has finished and its file is there. */
    public boolean isDone(String key) {
        synchronized (mRunningCalls) {
            if (mRunningCalls.containsKey(key)) {
                return false;
            }
        }
        CallSnapshot snapshot = mRecordProvider.getCallByKey(key);
        return snapshot != null && new File(snapshot.getFilePath()).exists();
    }

    /** The file of the finished download of key; null while it is not done. */
    public String getFilePath(String key) {
        if (!isDone(key)) {
            return null;
        }
        CallSnapshot snapshot = mRecordProvider.getCallByKey(key);
        return snapshot == null ? null : snapshot.getFilePath();
    }

    void finishCall(DefaultDownloadCall call) {
        synchronized (mRunningCalls) {
            if (mRunningCalls.get(call.getKey()) == call) {
                mRunningCalls.remove(call.getKey());
            }
        }
    }

    ExecutorService getExecutor() {
        return mExecutor;
    }

    DownloadRecordProvider getRecordProvider() {
        return mRecordProvider;
    }
}
