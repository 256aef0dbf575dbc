package ctrip.android.adlib.nativead.video.cache.file;

/**
 * Names the cache file of a video address.
 */
public interface AdFileNameGenerator {
    String generate(String url);
}
