package ctrip.android.adlib.nativead.video.cache.headers;

import java.util.Map;

/**
 * Headers to send when a video address is fetched.
 */
public interface AdHeaderInjector {
    Map<String, String> addHeaders(String url);
}
