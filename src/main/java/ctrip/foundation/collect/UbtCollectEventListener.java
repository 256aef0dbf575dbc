package ctrip.foundation.collect;

/**
 * Told of each collected user event.
 */
public interface UbtCollectEventListener {
    void onEvent(UbtCollectEvent event);
}
