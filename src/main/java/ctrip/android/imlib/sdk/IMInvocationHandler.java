/*
 * Lets a service interface be called through a dynamic proxy that forwards each call to an
 * instance of an implementation class. The implementation class is looked up in the static
 * IMServieRegist.serviceMap. getProxy creates that class with its no-argument constructor and
 * builds a proxy whose calls all arrive at invoke. invoke re-issues each call on the created
 * instance.
 */
package ctrip.android.imlib.sdk;

import androidx.annotation.Keep;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.friend.IMFriendService;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.manager.IMFriendManager;
import ctrip.android.imlib.sdk.manager.IMGroupManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMUserManager;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.user.IMUserService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * IMSDK Service InvocationHandler
 *
 */
@Keep
public class IMInvocationHandler<T> implements InvocationHandler {
    /**
     * service interface
     */
    private Class<T> service;

    /**
     * Instance that invoke forwards every proxied call to. getProxy sets it when the registry has
     * an entry, so getProxy must run before any call on the proxy.
     */
    private Object object;

    public IMInvocationHandler(Class<T> service) {
        this.service = service;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProxy() throws Exception {
        AppMethodBeat.i(165651);
        // The registry is keyed by interface. The class it finds needs an accessible no-argument
        // constructor, or newInstance throws and getProxy fails with that exception.
        Class realObjectCls = IMServieRegist.serviceMap.get(service);
        if (realObjectCls != null) {
            object = realObjectCls.newInstance();
        }
        // The proxy implements only the requested interface and uses this handler, so every method
        // called on it reaches invoke.
        T proxy = (T) Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[]{service},
                this);
        AppMethodBeat.o(165651);
        return proxy;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        AppMethodBeat.i(165655);
        Object result;
        try {
            // Reflection wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause lets callers see the same exception they would get by calling
            // the implementation directly.
            result = method.invoke(object, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        AppMethodBeat.o(165655);
        return result;
    }

    public static class IMServieRegist {
        private IMServieRegist() {
        }

        /**
         * Maps each service interface to the class that implements it. It is filled once when the
         * class loads and only read afterwards.
         */
        private static final Map<Class, Class> serviceMap = new HashMap<>();
        static {
            serviceMap.put(IMConversationService.class, IMConversationManager.class);
            serviceMap.put(IMChatService.class, IMChatManager.class);
            serviceMap.put(IMGroupService.class, IMGroupManager.class);
            serviceMap.put(IMUserService.class, IMUserManager.class);
            serviceMap.put(IMLoginService.class, IMLoginManager.class);
            serviceMap.put(IMConnectionService.class, IMConnectManager.class);
            serviceMap.put(IMFriendService.class, IMFriendManager.class);
        }
    }
}
