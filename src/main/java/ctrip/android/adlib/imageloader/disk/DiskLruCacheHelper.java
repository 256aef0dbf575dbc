package ctrip.android.adlib.imageloader.disk;


/**
 * Keeps small text entries as files in the app's cache directory.
 */
public class DiskLruCacheHelper {
}
