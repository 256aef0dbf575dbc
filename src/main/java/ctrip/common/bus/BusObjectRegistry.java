/*
 * Resolves Bus hosts to BusObject instances. Keys in both static maps are lower case, and every
 * lookup lowercases the host first. Registered instances in busObjects win. Otherwise a descriptor
 * table maps the host to a name and class name, and FragmentCreator builds a new object from them.
 * Objects built this way are not stored, so each lookup of an unregistered host creates another
 * one until register stores an instance for it.
 */
package ctrip.common.bus;

import android.content.Context;
import android.os.Process;

import com.tencent.matrix.trace.core.AppMethodBeat;

import creator.FragmentCreator;
import ctrip.android.bus.BusManager;
import ctrip.android.bus.BusObject;
import ctrip.android.bus.BusObjectProvider;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Bus对象注册
 */
public class BusObjectRegistry implements BusObjectProvider {
    /**
     * BusObject实例对象表
     */
    private static final Map<String, BusObject> busObjects = new HashMap<>();
    /**
     * BusObject类型对应表
     */
    private static final Map<String, BusObjectDescriptor> busObjectClasses = new HashMap<>();

    static {
        // Keys must be lower case to match the lowercased lookups. Each descriptor's name keeps
        // its own casing, e.g. key "paycommon" gives name "payCommon".
        AppMethodBeat.i(92237);
        busObjectClasses.put("reactnative", new BusObjectDescriptor("reactnative", "ctrip.android.reactnative.bus.CRNBusObject"));
        busObjectClasses.put("login", new BusObjectDescriptor("login", "ctrip.android.login.bus.LoginBusObject"));
        busObjectClasses.put("chat", new BusObjectDescriptor("chat", "ctrip.android.chat.ChatBusObject"));
        busObjectClasses.put("imkit", new BusObjectDescriptor("imkit", "ctrip.android.imkit.IMKitBusObject"));
        busObjectClasses.put("payment", new BusObjectDescriptor("payment", "ctrip.android.pay.view.bus.PaymentBusObject"));
        busObjectClasses.put("paycommon", new BusObjectDescriptor("payCommon", "ctrip.android.pay.common.bus.PayCommonBusObject"));
        busObjectClasses.put("payfast", new BusObjectDescriptor("payFast", "payfast.FastPayBusObject"));
        busObjectClasses.put("paymentverify", new BusObjectDescriptor("paymentVerify", "ctrip.android.pay.verifycomponent.bus.PayVerifyBusObject"));
        busObjectClasses.put("remoteload", new BusObjectDescriptor("remoteload", "com.app.base.widget.loadremote.bus.RemoteLoadBusObject"));
        // "remote_load" is an alias that resolves to the same class and name as "remoteload"
        // through a separate descriptor object.
        busObjectClasses.put("remote_load", new BusObjectDescriptor("remoteload", "com.app.base.widget.loadremote.bus.RemoteLoadBusObject"));
        busObjectClasses.put("search", new BusObjectDescriptor("ZTSearch", "com.app.search.ZTSearchBusObject"));
        BusObjectDescriptor trainBusObjectDescriptor = new BusObjectDescriptor("ZTTrain", "com.app.train.main.helper.TrainBusObject");
        busObjectClasses.put("train", trainBusObjectDescriptor);
        // "train" and "callback" share one descriptor instance, so both build TrainBusObject with
        // name "ZTTrain".
        busObjectClasses.put("callback", trainBusObjectDescriptor);
        busObjectClasses.put("hotel", new BusObjectDescriptor("ZTHotel", "com.app.hotel.helper.HotelBusObject"));
        // "app" shares the name "ZTTrain" with "train" but builds a different class.
        busObjectClasses.put("app", new BusObjectDescriptor("ZTTrain", "com.app.train.main.helper.MainBusObject"));
        busObjectClasses.put("flight", new BusObjectDescriptor("ZTFlight", "com.app.flight.main.helper.FlightBusObject"));
        busObjectClasses.put("ship", new BusObjectDescriptor("ZTShip", "com.app.ship.helper.ShipBusObject"));
        busObjectClasses.put("bus", new BusObjectDescriptor("ZTBus", "com.app.bus.helper.BusBusObject"));
        busObjectClasses.put("debug", new BusObjectDescriptor("ZTDebug", "com.app.debug.bus.DebugBusObject"));
        busObjectClasses.put("call", new BusObjectDescriptor("call", "com.app.base.business.bus.CallBusObject"));
        busObjectClasses.put("devtools", new BusObjectDescriptor("devtools", "ctrip.android.devtools.DevToolsBusObject"));
        busObjectClasses.put("ctdynamicload", new BusObjectDescriptor("ctdynamicload", "ctrip.android.dynamic.bus.CTDynamicLoadBusObject"));
        busObjectClasses.put("autotest", new BusObjectDescriptor("autotest", "com.app.ztautotest.bus.AutoTestBusObject"));
        AppMethodBeat.o(92237);
    }

    @Override
    public void asyncFindBusObject(Context context, String host, BusManager.AsyncBusObjectCallback callback) {
        AppMethodBeat.i(92201);
        // host must be non-null, since toLowerCase is called on it. A registered instance is
        // returned before any creation is tried.
        String lowerCaseHost = host.toLowerCase();
        if (busObjects.containsKey(lowerCaseHost)) {
            callback.onFindBusObject(busObjects.get(lowerCaseHost));
        } else {
            BusObjectDescriptor descriptor = busObjectClasses.get(lowerCaseHost);
            if (descriptor == null) {
                // An unknown host is reported as a callback with null, not as an exception.
                callback.onFindBusObject(null);
                AppMethodBeat.o(92201);
                return;
            }
            try {
                // Creates a new object each time without caching it. If creation throws, the stack
                // trace is printed and the callback is never called.
                callback.onFindBusObject(FragmentCreator.INSTANCE.createBusObject(descriptor.name, descriptor.className));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(92201);
    }

    @Override
    public void asyncFindBusObject(Context context, String host, boolean uiBased, BusManager.AsyncBusObjectCallback callback) {
    }

    @Override
    public BusObject findBusObject(String host) {
        BusObject busObject;
        AppMethodBeat.i(92190);
        // Same lookup order as the asynchronous version, but synchronous: unknown hosts return
        // null, and exceptions from createBusObject reach the caller.
        String lowerCaseHost = host.toLowerCase();
        if (busObjects.containsKey(lowerCaseHost)) {
            busObject = busObjects.get(lowerCaseHost);
        } else {
            BusObjectDescriptor descriptor = busObjectClasses.get(lowerCaseHost);
            if (descriptor == null) {
                AppMethodBeat.o(92190);
                return null;
            }
            // The result is not put into busObjects, so the next call builds another instance.
            busObject = FragmentCreator.INSTANCE.createBusObject(descriptor.name, descriptor.className);
            AppMethodBeat.o(92190);
            return busObject;
        }
        AppMethodBeat.o(92190);
        return busObject;
    }

    @Override
    public boolean register(BusObject busObject) {
        AppMethodBeat.i(92178);
        // A null object is rejected with false; the log message shows "null".
        if (busObject == null) {
            LogUtil.d("Bus", "register BusObject error:" + busObject);
            AppMethodBeat.o(92178);
            return false;
        }
        // The object's own host, lowercased, becomes the key, so "Chat" and "chat" land in the
        // same slot.
        String lowerCaseHost = busObject.getHost().toLowerCase();
        // A duplicate host is only logged. The put below still replaces the earlier instance, and
        // troogleBundleCreated runs only on the first registration of a host. Example: registering
        // "Chat" and then "chat" calls the hook once, and the second object replaces the first.
        if (busObjects.containsKey(lowerCaseHost)) {
            LogUtil.d("Bus", lowerCaseHost + " :已注册，不可重复注册");
        } else {
            busObject.troogleBundleCreated();
            LogUtil.d("Bus", "troogleBundleCreated on register:" + busObject.getHost() + ", pid:" + Process.myPid());
        }
        busObjects.put(lowerCaseHost, busObject);
        AppMethodBeat.o(92178);
        return true;
    }

    /**
     * Holds the name and fully qualified class name that FragmentCreator.createBusObject receives,
     * in that order.
     */
    public static class BusObjectDescriptor {
        public String className;
        public String name;

        public BusObjectDescriptor(String name, String className) {
            this.name = name;
            this.className = className;
        }
    }
}
