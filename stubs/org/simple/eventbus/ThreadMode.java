// Stand-in for AndroidEventBus's delivery modes: which thread a @Subcriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread; immediately when posted from it, else via the main Looper. */
    MAIN,
    /** Synchronously on the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}
