// Stand-in for AndroidEventBus: a small tag-based event bus. register() collects the object's
// @Subcriber methods; post(event, tag) calls each one whose tag matches and whose single
// parameter accepts the event, on the thread its ThreadMode asks for.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {
    /** Tag of @Subcriber methods that do not name one. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * Async subscribers may run at the same time on pooled threads, unlike AndroidEventBus, which
     * runs them one at a time on a single dispatcher thread.
     */
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();
    private volatile Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Adds subscriber's @Subcriber methods (its class and superclasses); a second call is a no-op. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            List<Subscription> found = new ArrayList<>();
            for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subcriber a = m.getAnnotation(Subcriber.class);
                    if (a == null || m.getParameterTypes().length != 1 || m.isBridge()) {
                        continue;
                    }
                    m.setAccessible(true);
                    found.add(new Subscription(subscriber, m, a.tag(), a.mode()));
                }
            }
            subscriptions.addAll(found);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            List<Subscription> gone = new ArrayList<>();
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    gone.add(s);
                }
            }
            subscriptions.removeAll(gone);
        }
    }

    /** Delivers event to every registered method with this tag whose parameter accepts it. A null event is dropped. */
    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        String key = tag == null ? DEFAULT_TAG : tag;
        for (Subscription s : subscriptions) {
            if (s.tag.equals(key) && wrap(s.method.getParameterTypes()[0]).isInstance(event)) {
                deliver(s, event);
            }
        }
    }

    private void deliver(Subscription s, Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                asyncExecutor.execute(() -> s.invoke(event));
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.invoke(event);
                } else {
                    mainHandler().post(() -> s.invoke(event));
                }
                break;
        }
    }

    private Handler mainHandler() {
        Handler h = mainHandler;
        if (h == null) {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                h = mainHandler;
            }
        }
        return h;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.")
                || n.startsWith("androidx.") || n.startsWith("kotlin.");
    }

    /** Boxed type for primitives, so an int parameter accepts an Integer event. */
    private static Class<?> wrap(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == boolean.class) return Boolean.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    private static final class Subscription {
        /**
         * Held strongly until unregister(), unlike AndroidEventBus, which keeps the subscriber
         * through a weak reference.
         */
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                // An exception from the subscriber method is rethrown on the thread that delivers
                // the event, which for POST is the caller of post(), unlike AndroidEventBus, which
                // catches and prints it.
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
