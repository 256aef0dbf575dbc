/*
 * Fans download events out to a list of DownloadCallback listeners on the Android main thread.
 * Each deliver method may be called from any thread; it only posts a Runnable to a Handler bound
 * to the main Looper. That Runnable takes the list's lock, walks a copy of the list and calls the
 * matching callback method. addCallback takes the same lock, so listeners added from worker
 * threads are seen by later deliveries, and events run in the order they were posted.
 */
package ctrip.business.filedownloader;

import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class AndroidMainDeliver implements Deliver {

    /**
     * Guarded by its own monitor in addCallback and in every delivery Runnable; the constructor
     * adds to it without the lock while the object is still being built.
     */
    private final List<DownloadCallback> mCallbacks;
    private Handler mHandler;


    /**
     * The first callback is stored as given; a null one stays in the list and is simply skipped at
     * delivery time.
     */
    AndroidMainDeliver(DownloadCallback callback) {
        AppMethodBeat.i(119);
        mCallbacks = new ArrayList<>();
        mCallbacks.add(callback);
        // Binding the Handler to the main Looper means onError, onProgress and onSuccess always
        // run on the main thread, whatever thread called the deliver method.
        mHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(119);
    }


    @Override
    public void addCallback(DownloadCallback callback) {
        AppMethodBeat.i(127);
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
        AppMethodBeat.o(127);
    }

    @Override
    public void deliverError(final DownloadException e) {
        AppMethodBeat.i(151);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(106);
                // The lock is held while callbacks run. If a callback calls addCallback here, the
                // lock is taken again; the loop runs over a copy, so the list it walks does not
                // change mid-loop.
                synchronized (mCallbacks) {
                    for (DownloadCallback callback : new ArrayList<DownloadCallback>(mCallbacks)) {
                        if (callback == null) {
                            continue;
                        }

                        callback.onError(e);
                    }
                }
                AppMethodBeat.o(106);
            }
        });
        AppMethodBeat.o(151);
    }

    @Override
    public void deliverProgress(final long download, final long total) {
        AppMethodBeat.i(134);
        // download and total are captured as final values, so each posted progress event reports
        // the numbers passed at delivery time, even when later events are queued behind it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(49);
                synchronized (mCallbacks) {
                    for (DownloadCallback callback : new ArrayList<DownloadCallback>(mCallbacks)) {
                        if (callback == null) {
                            continue;
                        }

                        callback.onProgress(download, total);
                    }
                }
                AppMethodBeat.o(49);
            }
        });
        AppMethodBeat.o(134);
    }

    @Override
    public void deliverSuccess(final String filePath) {
        AppMethodBeat.i(142);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(79);
                synchronized (mCallbacks) {
                    for (DownloadCallback callback : new ArrayList<DownloadCallback>(mCallbacks)) {
                        if (callback == null) {
                            continue;
                        }

                        callback.onSuccess(filePath);
                    }
                }
                AppMethodBeat.o(79);
            }
        });
        AppMethodBeat.o(142);
    }
}
