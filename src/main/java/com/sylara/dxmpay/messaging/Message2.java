package com.sylara.dxmpay.messaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Message2 is a queued task item that is put into {@link MessageQueue2}.
 */
public final class Message2 {

    //object pools, enhance performance
    private static final List<Message2> pool = new ArrayList<Message2>();
    Object payload;
    Subscription subscription;
    Message2 next;

    private Message2(Object payload, Subscription subscription) {
        this.payload = payload;
        this.subscription = subscription;
    }

    /**
     * Reuses the last pooled instance when one exists, resetting all three fields so no stale
     * payload or next link survives; otherwise allocates a new one.
     */
    static Message2 obtain(Subscription subscription, Object payload) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                final Message2 m = pool.remove(size - 1);
                m.payload = payload;
                m.subscription = subscription;
                m.next = null;
                return m;
            }
        }
        return new Message2(payload, subscription);
    }

    static void recycle(Message2 m) {
        //clear reference, otherwise will block gc
        m.payload = null;
        m.subscription = null;
        m.next = null;
        //recycle object to pool
        synchronized (pool) {
            // The pool holds at most 10000 messages; any beyond that are dropped and left to the
            // garbage collector.
            if (pool.size() < 10000) { //avoid oom
                pool.add(m);
            }
        }
    }

}
