/*
 * Reads the device's active connection from the system connectivity service. It answers two
 * questions: whether any connection is up, and which kind it is, as a small number code. Both
 * methods return early with the "no connection" answer when the context, the service or the active
 * network is missing or not connected.
 */
package ctrip.android.imlib.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {
    /**
     * Codes returned by getNetworkClassByType; 2 to 5 match the mobile generation number, so
     * callers can compare them as a rough speed order.
     */
    private static final int NETWORK_CLASS_UNKNOWN = 0;
    private static final int NETWORK_CLASS_WIFI = 1;
    private static final int NETWORK_CLASS_2G = 2;
    private static final int NETWORK_CLASS_3G = 3;
    private static final int NETWORK_CLASS_4G = 4;
    private static final int NETWORK_CLASS_5G = 5;

    /**
     * True only when an active network exists and reports connected; a null context or service
     * gives false instead of throwing.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The kind of the active connection: 1 for Wi-Fi, 2 to 5 for a 2G to 5G mobile network, 0 when
     * there is none or it is not known.
     */
    public static int getNetworkClassByType(Context context) {
        if (context == null) {
            return NETWORK_CLASS_UNKNOWN;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_CLASS_UNKNOWN;
        }
        // Wi-Fi is checked before the mobile subtype is read, so a Wi-Fi connection gives 1
        // whatever its subtype. Any other type, such as Ethernet, gives 0.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_CLASS_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_CLASS_UNKNOWN;
        }
        // Maps the radio subtype to a generation; for example NETWORK_TYPE_LTE gives 4 and
        // NETWORK_TYPE_HSPA gives 3. IWLAN is counted as 4G, and any subtype not listed, including
        // unknown ones, falls to 0.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_CLASS_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_CLASS_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_CLASS_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_CLASS_5G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }
}
