/*
 * Fans out each page view passed to dispatch to the registered listeners in order, on the caller's
 * thread. The copy-on-write list lets listeners register or unregister during a dispatch, which
 * then still sees the old list.
 */
package ctrip.business;

import com.ctrip.ubt.mobile.UBTBusinessManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every page view the behaviour log records to the listeners registered with it.
 */
public class UBTPageViewDispatcher {
    private static final UBTPageViewDispatcher instance = new UBTPageViewDispatcher();

    private final List<UBTBusinessManager.IUBTExtraKeyDataListener> listeners = new CopyOnWriteArrayList<>();

    public static UBTPageViewDispatcher getInstance() {
        return instance;
    }

    public void register(UBTBusinessManager.IUBTExtraKeyDataListener listener) {
        // Duplicates are kept, so a listener added twice is called twice and needs two unregister
        // calls.
        listeners.add(listener);
    }

    public void unregister(UBTBusinessManager.IUBTExtraKeyDataListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(String key, Map<String, String> extParams) {
        for (UBTBusinessManager.IUBTExtraKeyDataListener listener : listeners) {
            listener.onResult(key, extParams);
        }
    }
}
