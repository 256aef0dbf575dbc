package ctrip.business.transfer;

/**
 * a listener for transfer progress update
 *
 */
public interface ProgressListener {
    /**
	 * on transfer progress changed
	 * @param totalBytes total bytes to be transfered
	 * @param numBytes transfered bytes
	 * @param deltaBytes just transfered bytes
	 * @param isDone if transfer progress is done
	 */
    void onProgress(long totalBytes, long numBytes, long deltaBytes, boolean isDone);
}
