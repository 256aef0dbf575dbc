// Stand-in for AndroidEventBus's obfuscated entry point a_2, which two app files call directly:
// a() is the default bus, a(obj) registers, b(obj) unregisters, a(event, tag) posts.
package org.simple.eventbus;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void a(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
