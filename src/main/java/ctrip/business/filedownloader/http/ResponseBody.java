package ctrip.business.filedownloader.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * The unread body of a response; closing it releases the connection.
 */
public final class ResponseBody implements Closeable {
    private final InputStream mInputStream;

    public ResponseBody(InputStream inputStream) {
        mInputStream = inputStream;
    }

    public InputStream byteStream() {
        return mInputStream;
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }
}
