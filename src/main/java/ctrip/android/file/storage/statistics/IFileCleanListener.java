package ctrip.android.file.storage.statistics;

/**
 * Told when a folder clean-up asked of the app has finished, so the storage is measured again.
 */
public interface IFileCleanListener {

    void fileCleanDone();
}
