/*
 * Declares an abstract event hub: subscribers register and unregister, and events are posted.
 */
package ctrip.android.imbridge.helper;

public abstract class CTIMEventHelper {
    public abstract void register(Object subscriber);

    public abstract void unregister(Object subscriber);

    public abstract void post(Object event);
}
