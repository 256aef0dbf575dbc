package ctrip.business.filedownloader.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * The body of an HTTP answer as an unread stream; closing it frees the connection.
 */
public final class ResponseBody implements Closeable {
    private final InputStream mInputStream;

    public ResponseBody(InputStream inputStream) {
        mInputStream = inputStream;
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }
}
