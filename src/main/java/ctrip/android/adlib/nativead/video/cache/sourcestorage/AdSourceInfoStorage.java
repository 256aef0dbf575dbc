package ctrip.android.adlib.nativead.video.cache.sourcestorage;

/**
 * Keeps the source info of cached videos by url.
 */
public interface AdSourceInfoStorage {

    AdSourceInfo get(String url);

    void put(String url, AdSourceInfo sourceInfo);

    void release();
}
