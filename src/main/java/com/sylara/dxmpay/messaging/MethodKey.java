package com.sylara.dxmpay.messaging;

import java.lang.reflect.Method;

/**
 * MethodKey represents a unique subscription method.
 */
public final class MethodKey {
    /**
     * payload object class
     */
    final Class<?> eventType;
    /**
     * real java method
     */
    final Method method;
    /**
     * implement of {@link Subscriber}
     */
    final Subscriber subscriber;
    /**
     * string form of this key, used for equality checks
     */
    String key;

    /**
     * construct
     *
     * @param method     method
     * @param subscriber sub
     * @param eventType  event type
     */
    MethodKey(Method method, Subscriber subscriber, Class<?> eventType) {
        this.method = method;
        this.subscriber = subscriber;
        this.eventType = eventType;
    }

    /**
     * build string of this key
     */
    private synchronized void buildKey() {
        if (key == null) {
            StringBuilder sb = new StringBuilder(64);
            sb.append(method.getDeclaringClass().getName())
                    .append('#')
                    .append(method.getName())
                    .append('(')
                    .append(eventType.getName());
            key = sb.toString();
        }
    }

    /**
     * Compares the built strings, so keys with the same declaring class, method name and event
     * type are equal, even with different subscriber instances.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof MethodKey) {
            buildKey();
            MethodKey otherKey = (MethodKey) other;
            otherKey.buildKey();
            return key.equals(otherKey.key);
        }
        return false;
    }

    /**
     * Method.hashCode depends only on the declaring class and method name, so keys that are equal
     * by string hash alike.
     */
    @Override
    public int hashCode() {
        return method.hashCode();
    }

}
