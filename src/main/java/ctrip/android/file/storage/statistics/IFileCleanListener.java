package ctrip.android.file.storage.statistics;

/**
 * Told when a clean-up asked of the app's config has finished, so the sizes can be measured again.
 */
public interface IFileCleanListener {

    void fileCleanDone();
}
