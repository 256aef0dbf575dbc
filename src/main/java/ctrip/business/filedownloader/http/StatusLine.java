/*
 * Holds the three parts of a response's first line, fixed at construction. toString prints
 * protocol, code and reason in that order; for example ("http/1.1", 206, "Partial Content") prints
 * "http/1.1 206 Partial Content".
 */
package ctrip.business.filedownloader.http;

/**
 * The first line of an HTTP answer: status code, reason phrase and protocol.
 */
public final class StatusLine {
    private final int mStatusCode;
    private final String mReasonPhrase;
    private final String mProtocolVersion;

    public StatusLine(int statusCode, String reasonPhrase, String protocolVersion) {
        mStatusCode = statusCode;
        mReasonPhrase = reasonPhrase;
        mProtocolVersion = protocolVersion;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getReasonPhrase() {
        return mReasonPhrase;
    }

    public String getProtocolVersion() {
        return mProtocolVersion;
    }

    @Override
    public String toString() {
        // A null reason prints as "null".
        return mProtocolVersion + " " + mStatusCode + " " + mReasonPhrase;
    }
}
