package ctrip.android.adlib.filedownloader;


/**
 * Settings of one download: url, key, file policy and callback.
 */
public class DefaultDownloadConfig {
}
