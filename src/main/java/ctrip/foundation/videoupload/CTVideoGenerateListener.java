/*
 * Callbacks of one encoding run: progress while it works, then its result.
 */
package ctrip.foundation.videoupload;

public interface CTVideoGenerateListener {
    void onGenerateProgress(float progress);

    void onGenerateComplete(CTGenerateResult result);
}
