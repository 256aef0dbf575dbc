package ctrip.business.filedownloader;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.utils.FileUtils;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;

/**
 * Downloads one byte range of a call's file and sends it to the call as data messages, then a complete
 * message; a failure is sent as an error message. begin is what an earlier run already stored of the range.
 */
final class DownloadTask extends BaseHttpTask implements Runnable {
    private final String mId;
    private final BlockingQueue<Message> mMessageQueue;
    private long mStart = 0;
    private long mEnd = -1;
    private final long mBegin;
    private volatile long mReceived;
    private volatile long mStorageWriteSize;
    private volatile boolean mComplete;
    private volatile boolean mCanceled;

    DownloadTask(DefaultDownloadCall call, long begin, String id, BlockingQueue<Message> messageQueue) {
        super(call);
        mBegin = begin;
        mId = id;
        mMessageQueue = messageQueue;
        mReceived = begin;
        mStorageWriteSize = begin;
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

    /** The bytes of the range that are stored in the file. */
    long getDownloadSize() {
        return mStorageWriteSize;
    }

    void appendStorageWriteSize(int length) {
        mStorageWriteSize += length;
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

    @Override
    String name() {
        return "DownloadTask-" + mId;
    }

    @Override
    HttpRequest generateRequest() {
        HttpRequest.Builder builder = new HttpRequest.Builder(mDownloadCall.getRequest());
        if (mEnd >= 0) {
            builder.addHeader("Range", "bytes=" + (mStart + mReceived) + "-" + mEnd);
        }
        return builder.build();
    }

    @Override
    void decodeResponse(HttpResponse response) throws HttpException {
        InputStream in = response.getBody() == null ? null : response.getBody().byteStream();
        try {
            int code = response.getStatusLine().getStatusCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(DownloadException.HTTP_ERROR, "download failed, http status " + code);
            }
            if (in == null) {
                throw new HttpException(DownloadException.HTTP_ERROR, "response body is null");
            }
            while (!mCanceled) {
                DownloadDataMessage message = MessagePool.obtainFileWriteRequest();
                int read = in.read(message.getBytes());
                if (read == -1) {
                    MessagePool.returnFileWriteRequest(message);
                    break;
                }
                message.setTaskId(mId);
                message.setStart(mStart + mReceived);
                message.setLength(read);
                mMessageQueue.put(message);
                mReceived += read;
            }
        } catch (IOException e) {
            throw new HttpException(e);
        } catch (InterruptedException e) {
            mCanceled = true;
            Thread.currentThread().interrupt();
        } finally {
            FileUtils.close(response.getBody());
        }
    }

    @Override
    public void run() {
        try {
            execute();
            if (!mCanceled) {
                mMessageQueue.put(new CompleteMessage(mId));
            }
        } catch (HttpException e) {
            try {
                mMessageQueue.put(new ErrorMessage(mId, e));
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public String toString() {
        return "DownloadTask{id=" + mId + ", start=" + mStart + ", end=" + mEnd + ", begin=" + mBegin
                + ", stored=" + mStorageWriteSize + "}";
    }
}
