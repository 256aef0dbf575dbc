package ctrip.android.imkit.contract;

/**
 * A chat page that plays its voice messages; handed to the rows and helpers that stop them.
 */
public interface IAudioController {
}
