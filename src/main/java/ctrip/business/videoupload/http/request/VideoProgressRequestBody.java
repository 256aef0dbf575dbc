/*
 * Writes a byte array to the sink in 8 KiB chunks, flushing after each one. After each chunk the
 * listener gets the total, bytes written so far, the chunk size and whether this was the last
 * chunk.
 */
package ctrip.business.videoupload.http.request;

import java.io.IOException;

import ctrip.business.transfer.ProgressListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A block's bytes as a request body, telling the listener how much was written after each chunk.
 */
public class VideoProgressRequestBody extends RequestBody {
    private static final int CHUNK_SIZE = 8 * 1024;

    private final MediaType contentType;
    private final byte[] data;
    private final ProgressListener listener;

    public VideoProgressRequestBody(MediaType contentType, byte[] data, ProgressListener listener) {
        this.contentType = contentType;
        // Null data becomes an empty array, so contentLength is 0 and writeTo still reports
        // completion.
        this.data = data == null ? new byte[0] : data;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return data.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = data.length;
        long written = 0;
        while (written < total) {
            // For 20000 bytes the chunks are 8192, 8192 and 3616, and only the third call passes
            // done as true.
            int count = (int) Math.min(CHUNK_SIZE, total - written);
            sink.write(data, (int) written, count);
            sink.flush();
            written += count;
            if (listener != null) {
                listener.onProgress(total, written, count, written == total);
            }
        }
        // An empty body skips the loop, so this single call with zeros is the only completion
        // signal.
        if (total == 0 && listener != null) {
            listener.onProgress(0, 0, 0, true);
        }
    }
}
