package ctrip.android.adlib.filedownloader;


/**
 * Where a downloaded file of one kind is kept.
 */
public interface AdFileTypePolicy {
}
