package ctrip.android.httpv2;

import java.util.Map;

/**
 * A response: the body converted to the request's response class, and where it came from.
 */
public class CTHTTPResponse<T> {
    public T responseBean;
    /**
     * The body as it came.
     */
    public byte[] originData;
    public int statusCode;
    public Map<String, String> headers;
    public boolean fromCache;
    public boolean isCacheFromDisk;
    public boolean fromOnRoad;
    public long cachedTime;
    public long saveCacheTimestamp;
}
