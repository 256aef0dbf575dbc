package ctrip.android.basebusiness.activity;

/**
 * A page that knows its own id (the id the page stack uses).
 */
public interface ActivityIdentifyInterface {
    String getActivityID();
}
