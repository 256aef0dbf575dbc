package ctrip.android.map.google;

/** A piece of work on the Google map view that waits until its page is ready. */
public abstract class CGoogleMapLoadedTask implements Runnable {
}
