/*
 * Collects device facts from the held application context, Build fields, the runtime and the
 * network interfaces. Screen values come from the resources' display metrics, so the screen and
 * window getters return the same numbers. Identity getters fall back to the Android ID or to empty
 * strings, and the version name is whatever setCtripAppVersionName last stored.
 */
package ctrip.foundation.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import ctrip.foundation.FoundationContextHolder;

/**
 * Facts about the device: screen, memory, identity, installed apps.
 */
public class DeviceUtil {
    /**
     * Empty until the app sets it; getAppVersion returns it as is.
     */
    private static String ctripAppVersionName = "";

    private static Context context() {
        return FoundationContextHolder.getContext();
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static void setCtripAppVersionName(String versionName) {
        ctripAppVersionName = versionName;
    }

    public static String getAppVersion() {
        return ctripAppVersionName;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowHeight() {
        return metrics().heightPixels;
    }

    /**
     * Width and height in pixels, narrower side first.
     */
    public static int[] getScreenSize(DisplayMetrics displayMetrics) {
        // Orders the sides as portrait whatever the rotation: 2400 by 1080 in landscape gives
        // [1080, 2400].
        int width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int height = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        return new int[]{width, height};
    }

    public static int getPixelFromDip(float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dip at density 2.75 is 27.5,
        // giving 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics()) + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; getIdentifier gives 0 when it is absent, which
        // yields a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is not installed or not visible to
            // this app, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static long getUsedJavaHeapMem() {
        Runtime runtime = Runtime.getRuntime();
        // Bytes the Java heap holds now: its current size minus its free part, not its maximum.
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public static long getUsedNativeHeapMem() {
        return Debug.getNativeHeapAllocatedSize();
    }

    public static long getTotalMemorySize() {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // totalMem is the device's total RAM in bytes.
        return info.totalMem;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty string rather than null when the setting is missing.
        return id == null ? "" : id;
    }

    public static String getDeviceId(Context context) {
        return getAndroidID();
    }

    public static String getDeviceID() {
        return getAndroidID();
    }

    /**
     * The phone identity is not read: the app holds no permission for it.
     */
    public static String getTelePhoneIMEI() {
        return "";
    }

    /**
     * Hardware addresses are not readable by apps; an empty string is given.
     */
    public static String getMacAddress() {
        return "";
    }

    public static String getMac() {
        return getMacAddress();
    }

    public static String getIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces are listed;
            // IPv6 addresses are passed over, and no match or any error gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("DeviceUtil", "getIpAddress", e);
        }
        return "";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isNubia() {
        return "nubia".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isRoot() {
        // True as soon as any one of these three paths exists; no other location is checked.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator() {
        // True when any one of these build-field markers matches; every check is case-sensitive.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
