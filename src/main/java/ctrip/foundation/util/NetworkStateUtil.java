/*
 * Reports the current network: whether it is connected, its type and rough quality, the carrier's
 * name and provider index, and a local IP address. Type and connection state both come from the
 * active network info, read anew on every call. Quality is derived from the type string. Listeners
 * added through addNetworkChangeListener share one connectivity broadcast receiver, registered on
 * the first call that has a context. Each broadcast re-reads type and state and passes them to
 * every listener.
 */
package ctrip.foundation.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.foundation.FoundationContextHolder;

/**
 * The state of the network connection and who provides it.
 */
public class NetworkStateUtil {
    private static final List<CTNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by the synchronized add method, so only one receiver is ever registered.
     */
    private static boolean receiverRegistered = false;

    public interface CTNetworkChangeListener {
        void onChange(String netType, boolean isAvailable);
    }

    private static NetworkInfo activeInfo() {
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when there is no context, no connectivity service or no active network; callers
        // treat null as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean checkNetworkState() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "4G", "3G", "2G", "Unknown" or "None".
     */
    public static String getNetworkTypeInfo() {
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) {
            return "None";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected network that is not Wi-Fi is classified by its subtype. Subtype codes not
        // listed, such as 0 for a non-mobile network, give "Unknown". NR gives "5G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            default:
                return "Unknown";
        }
    }

    /**
     * A rough quality: 0 none, 1 poor (2G), 2 fair (3G), 3 good (4G, 5G, Wi-Fi).
     */
    public static int getNetWorkQuality() {
        String type = getNetworkTypeInfo();
        switch (type) {
            case "None":
                return 0;
            case "2G":
                return 1;
            case "3G":
            // Unknown counts as fair (2), not good. The default case covers "WIFI", "4G" and "5G",
            // all 3.
            case "Unknown":
                return 2;
            default:
                return 3;
        }
    }

    public static String getCarrierName() {
        Context context = FoundationContextHolder.getContext();
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        // "" when there is no context or telephony service.
        return name == null ? "" : name;
    }

    /**
     * 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom, from the operator code.
     */
    public static int getNetworkProviderIndex() {
        Context context = FoundationContextHolder.getContext();
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator code is MCC plus MNC; for example "46001" gives 2. An empty code falls
        // to the default, 0.
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // getNetworkInterfaces can return null; Collections.list then throws, the exception is
            // caught, and the method returns "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    // Returns the first non-loopback address of the requested family, in the order
                    // interfaces are listed.
                    if (useIPv4 && address instanceof Inet4Address) return address.getHostAddress();
                    if (!useIPv4 && address instanceof Inet6Address) return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            LogUtil.e("NetworkStateUtil", "getIPAddress", e);
        }
        return "";
    }

    public static synchronized void addNetworkChangeListener(CTNetworkChangeListener listener) {
        // Listeners are not de-duplicated, so one added twice is called twice per change.
        listeners.add(listener);
        Context context = FoundationContextHolder.getContext();
        // If the first call has no context, the receiver is not registered; a later call that has
        // a context registers it then.
        if (!receiverRegistered && context != null) {
            receiverRegistered = true;
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    String type = getNetworkTypeInfo();
                    boolean available = checkNetworkState();
                    // Every listener gets the same type and availability read once for this
                    // broadcast.
                    for (CTNetworkChangeListener l : listeners) {
                        l.onChange(type, available);
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
