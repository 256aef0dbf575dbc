/*
 * Static helpers that report facts about the running build, package, device and network, and that
 * start system or in-app screens through intents. The build checks all compare the shared
 * Config.clientType, and the link helpers build their URIs from Config.HOST_SCHEME. Several
 * methods reach the app through FoundationContextHolder rather than through a parameter. Many
 * lookups turn failures into "", 0, false or null, and the intent launches catch start errors
 * rather than passing them on. cbId_rule_map is static and is shared by every caller.
 */
package com.app.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.uc.ToastView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;

/**
 * Facts about the running app and device, and small actions on them.
 */
public class AppUtil {

    /** Request codes of pages opened for a script rule; a result is handed back to the callback id kept here. */
    public static final int[] REQUESTCODE_RULE = {4097, 4098, 4099, 4100};
    /**
     * Keyed by request code, with the callback id as value; it is static, so entries outlive the
     * page that added them. Nothing in this class adds or removes entries.
     */
    public static final Map<Integer, Long> cbId_rule_map = new HashMap<>();

    // ---- which build of the app runs: from Config.clientType ----

    /** The main app. */
    public static boolean isZX() {
        // Config.clientType is read on every call, so a later change to it is seen at once.
        return Config.clientType == Config.ClientType.ZX;
    }

    /** The main app or one of its editions. */
    public static boolean isZXApp() {
        // True for three client types: ZX, ZXJP and ZXBUS.
        return Config.clientType == Config.ClientType.ZX || Config.clientType == Config.ClientType.ZXJP
                || Config.clientType == Config.ClientType.ZXBUS;
    }

    public static boolean isZXJP() {
        return Config.clientType == Config.ClientType.ZXJP;
    }

    /** The light edition of the main app. */
    public static boolean isZXLight() {
        // Same test as isZXJP: the light edition is the ZXJP client type.
        return Config.clientType == Config.ClientType.ZXJP;
    }

    public static boolean isTY() {
        return Config.clientType == Config.ClientType.TY;
    }

    /** The partner app or one of its editions. */
    public static boolean isTYApp() {
        // True for five client types: TY, GT, JP, QP and ZS.
        return Config.clientType == Config.ClientType.TY || Config.clientType == Config.ClientType.GT
                || Config.clientType == Config.ClientType.JP || Config.clientType == Config.ClientType.QP
                || Config.clientType == Config.ClientType.ZS;
    }

    public static boolean isDPZS() {
        return Config.clientType == Config.ClientType.ZS;
    }

    public static boolean isBusApp() {
        // True for six client types, including SHIP_GJ.
        return Config.clientType == Config.ClientType.BUS || Config.clientType == Config.ClientType.BUS_12308
                || Config.clientType == Config.ClientType.BUS_GJ || Config.clientType == Config.ClientType.BUS_QUNAR
                || Config.clientType == Config.ClientType.BUS_KEYUN || Config.clientType == Config.ClientType.SHIP_GJ;
    }

    public static boolean isBusKeYunApp() {
        return Config.clientType == Config.ClientType.BUS_KEYUN;
    }

    // ---- package and version ----

    private static PackageInfo packageInfo(Context context) {
        // Any failure gives null; the callers below turn that into "" or 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /** The internal version: the meta-data "INNER_VERSION", else the version code. */
    public static String getInnerVersionCode(Context context) {
        String inner = readKeyStr(context, "INNER_VERSION");
        // With no INNER_VERSION meta-data, readKeyStr gives "", so a version code of 123 is
        // returned as "123".
        return TextUtils.isEmpty(inner) ? String.valueOf(getVersionCode(context)) : inner;
    }

    /** The activity's class name, without its package. */
    public static String getActivityName(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // The label the system shows for the app; any failure gives "".
            return context.getPackageManager().getApplicationLabel(info).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's short name, as shown to users. */
    public static String getShortAppName() {
        // Uses the global context, so it can be called where no context is at hand.
        return getAppName(FoundationContextHolder.getContext());
    }

    public static String getAppShotName() {
        // Another name for getShortAppName, with the same result.
        return getShortAppName();
    }

    /** A string meta-data value of the application, or "". */
    public static String readKeyStr(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(key) != null) {
                // String.valueOf also accepts non-string values: a numeric manifest value 5 is
                // stored as an integer and comes back as "5".
                return String.valueOf(meta.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The market channel, from the meta-data "UMENG_CHANNEL". */
    public static String getUMChannel(Context context) {
        return readKeyStr(context, "UMENG_CHANNEL");
    }

    public static String getGetuiMarketID(Context context) {
        return readKeyStr(context, "GETUI_MARKET_ID");
    }

    /** Scheme of the app's own links, from Config.HOST_SCHEME. */
    public static String getScheme() {
        Uri uri = Uri.parse(Config.HOST_SCHEME == null ? "" : Config.HOST_SCHEME);
        return uri.getScheme() != null ? uri.getScheme() : "";
    }

    public static String getHost() {
        Uri uri = Uri.parse(Config.HOST_SCHEME == null ? "" : Config.HOST_SCHEME);
        return uri.getHost() != null ? uri.getHost() : "";
    }

    /** WeChat mini program type to open: 0 release, 2 preview in debug builds. */
    public static int getOpenMiniProgramVersion() {
        return ZTConfig.isDebug ? 2 : 0;
    }

    /** Device and app summary sent with requests: platform|os|model|app version|channel. */
    public static String getMediaClientDesc(Context context) {
        // For example, Android 13 on model X, version name 8.0.0 and channel c give
        // "android|13|X|8.0.0|c".
        return "android|" + Build.VERSION.RELEASE + "|" + Build.MODEL + "|" + getVersionName(context) + "|" + getUMChannel(context);
    }

    public static String getUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to ZTConfig's device UUID when the system gives no Android id.
        return TextUtils.isEmpty(androidId) ? ZTConfig.getDeviceUUID() : androidId;
    }

    /** The web views' user agent of the device. */
    public static String getUserAgent(Context context) {
        return DeviceUtil.getUserAgent(context);
    }

    /** The SHA-1 of the device's Android id, in lower-case hex; "" without one. */
    public static String getAndroidIdSha1(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            // SHA-1 yields 20 bytes, so the result is 40 hex characters. %02x pads and prints a
            // byte as unsigned: 0x0a becomes "0a" and the byte -1 becomes "ff".
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(androidId.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---- network and location ----

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as unavailable.
        return info != null && info.isConnected();
    }

    /** As isNetworkAvailable, and toasts the message resource when there is no network. */
    public static boolean isNetworkAvailableMsg(Context context, int msgRes) {
        boolean available = isNetworkAvailable(context);
        // The toast appears only when there is no network and a context to resolve the message
        // from.
        if (!available && context != null) {
            ToastView.showToast(context.getString(msgRes), context);
        }
        return available;
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "Unknown" or "None". */
    public static String GetNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // No active network, or one still connecting, gives "None".
        if (info == null || !info.isConnected()) {
            return "None";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any transport other than Wi-Fi or mobile, such as Ethernet, gives "Unknown".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "Unknown";
        }
        // Mobile subtypes are grouped by generation; a subtype not listed gives "Unknown".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "Unknown";
        }
    }

    public static String getWifiName(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
            if (info != null && info.getSSID() != null) {
                // The system returns the SSID in double quotes when it reads as text; the quotes
                // are stripped.
                return info.getSSID().replace("\"", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean IsGPSOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The network provider counts as well, so this is true even with satellite positioning
        // off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    // ---- screen ----

    /** Uses the system's display density, so it also serves field initialisers before a page has its context. */
    public static int dip2px(Context context, double dp) {
        // The context is not used. Density comes from the system resources, so it works before any
        // page exists; it ignores per-context overrides.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px. Negative values are truncated toward zero.
        return (int) (dp * density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Read from the context's current resources, so it follows rotation.
        return dm.widthPixels;
    }

    public static int getWindowHeigh(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The size comes from the platform's own dimen, and 0 when the identifier is not found; it
        // does not tell whether the bar is shown.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- other apps ----

    public static boolean isPkgAvailable(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The lookup throws when the package is unknown. From Android 11, a package hidden
            // from this app by the package-visibility rules also gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean appExistedByPackage(Context context, String packageName) {
        return isPkgAvailable(context, packageName);
    }

    /** Installed and launchable (has a launcher entry). */
    public static boolean appExistedByPackageLimit(Context context, String packageName) {
        // Also requires a launch intent, so packages with no launcher entry give false.
        return isPkgAvailable(context, packageName)
                && context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /** Some installed app handles the link. */
    public static boolean appExistedByUri(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity returns null when no installed activity accepts the link.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isKuaishouAvailable(Context context) {
        // A fixed package name, checked with isPkgAvailable.
        return isPkgAvailable(context, "com.smile.gifmaker");
    }

    // ---- actions ----

    /**
     * Opens the link through the app's own link entry: an app path such as "/app/main" is sent as
     * HOST_SCHEME + path to this app, which routes it like any deep link; other links go to
     * whichever app handles them.
     */
    public static void runAction(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (url.startsWith("/") && !TextUtils.isEmpty(Config.HOST_SCHEME)) {
            String base = Config.HOST_SCHEME.endsWith("/") ? Config.HOST_SCHEME : Config.HOST_SCHEME + "/";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(base + url.substring(1)));
            // Restricting the intent to this package keeps other apps from taking the app's own
            // links.
            intent.setPackage(context.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app can handle the link, the exception is caught and nothing opens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the link of an action object: params.url, else url. */
    public static void runAction(Context context, JSONObject action) {
        if (action == null) {
            return;
        }
        JSONObject params = action.optJSONObject("params");
        // For example, {"params":{"url":""},"url":"/x"} has an empty params.url, so it falls back
        // to "/x".
        String url = params != null ? params.optString("url") : "";
        if (TextUtils.isEmpty(url)) {
            url = action.optString("url");
        }
        runAction(context, url);
    }

    public static void dialPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // A number with no scheme gets "tel:". ACTION_DIAL only fills in the dialer, so no call
        // permission is needed.
        String number = phone.startsWith("tel:") ? phone : "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkNotifyEnabled(Context context) {
        // Reflects the app-level notification switch only, not channel settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page of this app's notification settings. */
    public static void jumpNotifySettingPage(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Both the platform extra and the plain "app_package"/"app_uid" extras are set, so a
        // settings page that reads either form finds the app.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // When no page handles the notification settings action, the app details page opens
            // instead.
            goAppSettingPage();
        }
    }

    /** Opens the system details page of this app. */
    public static void goAppSettingPage() {
        Context context = FoundationContextHolder.getContext();
        // Uses the global context, so the new-task flag is needed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the soft keyboard an ending activity may have left open. */
    public static void handleActivityFinish(Activity activity) {
        // An activity with no window has no focus to clear.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            // The keyboard is closed for whichever view holds focus.
            hideInputMethodForce(focus);
        }
    }

    public static void hideInputMethodForce(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the window token of the view, so a view not attached to a
            // window has no token to close with.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInputMethod(View view) {
        if (view == null) {
            return;
        }
        // The keyboard opens for the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void clipString(String label, String text) {
        ClipboardManager cm = (ClipboardManager) FoundationContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces the primary clip with plain text under the label.
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static void addUmentEventWatch(String eventId) {
        // Delegates to UmengEventUtil with the event id alone.
        UmengEventUtil.addUmentEventWatch(eventId);
    }

    public static void addUmentEventWatch(String eventId, String label) {
        // Delegates to UmengEventUtil with the event id and its label.
        UmengEventUtil.addUmentEventWatch(eventId, label);
    }
}
