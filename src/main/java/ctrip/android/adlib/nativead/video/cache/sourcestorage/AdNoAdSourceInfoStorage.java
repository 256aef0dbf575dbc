package ctrip.android.adlib.nativead.video.cache.sourcestorage;

/**
 * A storage that keeps nothing: every lookup misses.
 */
public class AdNoAdSourceInfoStorage implements AdSourceInfoStorage {

    @Override
    public AdSourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, AdSourceInfo sourceInfo) {
    }

    @Override
    public void release() {
    }
}
