/*
 * Holds one subscriber object, the MethodKey of its handler and a priority; active is volatile so
 * a change made on one thread shows on others.
 */
package com.sylara.dxmpay.messaging;

/**
 * Subscription is key object to subscription
 */
public final class Subscription {

    final MethodKey methodKey;
    final Object target;
    final int priority;
    volatile boolean active;

    Subscription(Object subscriber, MethodKey methodKey, int priority) {
        this.target = subscriber;
        this.methodKey = methodKey;
        this.priority = priority;
        active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription s2 = (Subscription) other;
            // Targets are compared by identity, so two equal but distinct subscriber objects stay
            // separate subscriptions.
            return target == s2.target && methodKey.equals(s2.methodKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return target.hashCode() + methodKey.key.hashCode();
    }

}
