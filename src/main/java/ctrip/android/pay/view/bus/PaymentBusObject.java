/*
 * Routes bus calls on the "payment" host to static methods found by reflection on a proxy class.
 * The uri-to-method table is built on the first call by scanning the proxy's declared static
 * methods that carry BusMethod. doDataJob then looks the business name up without regard to case
 * and invokes the method with the context and the call's arguments.
 */
package ctrip.android.pay.view.bus;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.bus.BusObject;
import ctrip.android.pay.foundation.annotation.BusMethod;
import ctrip.foundation.util.LogUtil;

/**
 * The pay module's bus calls ("payment/..."): each goes to the PaymentBusProxy method whose
 * BusMethod uri names it. Without the proxy class every call answers null.
 */
public class PaymentBusObject extends BusObject {
    private static final String PROXY_CLASS = "ctrip.android.pay.view.bus.PaymentBusProxy";
    private Map<String, Method> methods;

    public PaymentBusObject() {
        super("payment");
    }

    /**
     * Synchronized so concurrent first calls share one scan; once built, the map is kept even when
     * empty, so the proxy class is looked for only once.
     */
    private synchronized Map<String, Method> methods() {
        if (methods == null) {
            methods = new HashMap<>();
            try {
                for (Method method : Class.forName(PROXY_CLASS).getDeclaredMethods()) {
                    BusMethod busMethod = method.getAnnotation(BusMethod.class);
                    if (busMethod != null && Modifier.isStatic(method.getModifiers())) {
                        // Keys are lower-cased to match the lower-cased bizName in doDataJob; two
                        // uris differing only in case keep whichever method is scanned last.
                        methods.put(busMethod.uri().toLowerCase(), method);
                    }
                }
            } catch (ClassNotFoundException e) {
                LogUtil.e("PaymentBusObject", "no " + PROXY_CLASS);
            }
        }
        return methods;
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        Method method = bizName == null ? null : methods().get(bizName.toLowerCase());
        if (method == null) {
            return null;
        }
        try {
            // The proxy method gets two arguments, the context and the whole args array as one
            // parameter; null args becomes an empty array.
            return method.invoke(null, context, args == null ? new Object[0] : args);
        } catch (IllegalAccessException e) {
            LogUtil.e("PaymentBusObject", bizName, e);
        } catch (InvocationTargetException e) {
            // A RuntimeException from the proxy method reaches the caller unwrapped; any other
            // cause is only logged and the call answers null.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            LogUtil.e("PaymentBusObject", bizName, cause);
        }
        return null;
    }
}
