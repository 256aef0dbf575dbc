/*
 * Runs one range of a download on the call's executor: run() starts the base class's execute, the
 * response reaches decodeResponse, which reads the body into pooled buffers and queues each as a
 * DownloadDataMessage with its file offset. Then run() queues a CompleteMessage, or an
 * ErrorMessage on HttpException, unless the task was canceled. The call reports written bytes
 * through appendStorageWriteSize and marks the task with setComplete. A full queue is waited on in
 * one-second steps so that cancel() is seen.
 */
package ctrip.business.filedownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.utils.FileUtils;
import ctrip.foundation.util.LogUtil;

/**
 * Reads one byte range of the call's file and hands the bytes to the call through the queue; the
 * call writes them. A task made with begin &gt; 0 resumes after the bytes already written.
 */
final class DownloadTask extends BaseHttpTask implements Runnable {
    private static final String TAG = "DownloadTask";

    private final String mId;
    private final BlockingQueue<Message> mMessageQueue;
    private long mStart;
    /**
     * -1 means no range: the whole body is read and no Range header is sent; otherwise mEnd is the
     * last byte, inclusive as in HTTP.
     */
    private long mEnd = -1;
    /** Bytes of the range read from the network (queued or written). */
    private long mReadSize;
    /** Bytes of the range the call has written to the file. */
    private volatile long mDownloadSize;
    private volatile boolean mComplete;
    private volatile boolean mCanceled;

    DownloadTask(DefaultDownloadCall call, long begin, String taskId, BlockingQueue<Message> messageQueue) {
        super(call);
        mId = taskId;
        mMessageQueue = messageQueue;
        mReadSize = begin;
        // Both counters start at begin, so a resumed task asks from mStart + begin and counts the
        // earlier bytes as written.
        mDownloadSize = begin;
    }

    String getId() {
        return mId;
    }

    void setRange(long start, long end) {
        mStart = start;
        mEnd = end;
    }

    long getStart() {
        return mStart;
    }

    long getEnd() {
        return mEnd;
    }

    long getDownloadSize() {
        return mDownloadSize;
    }

    void appendStorageWriteSize(int length) {
        mDownloadSize += length;
    }

    boolean isComplete() {
        return mComplete;
    }

    void setComplete() {
        mComplete = true;
    }

    void cancel() {
        mCanceled = true;
    }

    private boolean hasRange() {
        return mEnd >= 0;
    }

    @Override
    String name() {
        return "download-task-" + mId;
    }

    @Override
    HttpRequest generateRequest() {
        HttpRequest.Builder builder = new HttpRequest.Builder(mDownloadCall.getRequest());
        if (hasRange()) {
            // Asks only for what is left: range 1000-1999 with 300 bytes read sends
            // bytes=1300-1999.
            builder.setHeader("Range", "bytes=" + (mStart + mReadSize) + "-" + mEnd);
        }
        return builder.build();
    }

    @Override
    void decodeResponse(HttpResponse response) throws HttpException {
        InputStream in = response.getBody().getInputStream();
        try {
            int code = response.getStatusLine().getStatusCode();
            boolean partial = code == 206;
            if (code != 200 && !partial) {
                throw new HttpException(DownloadException.HTTP_ERROR, "http status " + code);
            }
            // A 200 can stand for a range only when the range starts at byte 0, where the full
            // body begins too.
            if (!partial && hasRange() && mStart + mReadSize > 0) {
                // The server sent the whole file instead of the asked range.
                throw new HttpException(DownloadException.HTTP_ERROR, "range not supported");
            }
            while (!mCanceled && (!hasRange() || mStart + mReadSize <= mEnd)) {
                DownloadDataMessage message = MessagePool.obtainFileWriteRequest();
                int max = message.getBytes().length;
                if (hasRange()) {
                    // Caps the read at the bytes left in the range, so with 100 left a larger
                    // buffer gets at most 100.
                    max = (int) Math.min(max, mEnd - (mStart + mReadSize) + 1);
                }
                int read = in.read(message.getBytes(), 0, max);
                if (read == -1) {
                    MessagePool.returnFileWriteRequest(message);
                    if (hasRange()) {
                        throw new HttpException(DownloadException.HTTP_ERROR, "stream ended before the range end");
                    }
                    break;
                }
                message.setTaskId(mId);
                // The offset in the whole file, not within the range.
                message.setStart(mStart + mReadSize);
                message.setLength(read);
                if (!offer(message)) {
                    // Canceled or interrupted while waiting: stop reading without counting these
                    // bytes.
                    return;
                }
                mReadSize += read;
            }
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            // Runs on every exit, including the status and range errors above.
            FileUtils.close(response.getBody());
        }
    }

    /** Waits for room in the queue; false when the task is canceled meanwhile. */
    private boolean offer(Message message) {
        try {
            while (!mCanceled) {
                if (mMessageQueue.offer(message, 1, TimeUnit.SECONDS)) {
                    return true;
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
        return false;
    }

    @Override
    public void run() {
        try {
            // A resumed task whose range was fully read, e.g. range 0-999 with begin 1000, skips
            // the request and only reports completion.
            if (!hasRange() || mStart + mReadSize <= mEnd) {
                execute();
            }
            // A canceled task queues nothing, so the call hears neither completion nor error from
            // it.
            if (!mCanceled) {
                offer(new CompleteMessage(mId));
            }
        } catch (HttpException e) {
            LogUtil.d(TAG, name() + " failed: " + e.getMessage());
            if (!mCanceled) {
                offer(new ErrorMessage(mId, e));
            }
        }
    }

    @Override
    public String toString() {
        return "DownloadTask{id='" + mId + "', start=" + mStart + ", end=" + mEnd
                + ", downloadSize=" + mDownloadSize + ", complete=" + mComplete + '}';
    }
}
