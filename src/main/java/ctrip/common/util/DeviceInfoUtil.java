package ctrip.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;

/**
 * Device identity for logs. Phone identities (IMEI, IMSI, cell) and hardware addresses need
 * privileges the app does not ask for, so they are given as empty.
 */
public class DeviceInfoUtil {

    /**
     * The cell the phone is in.
     */
    public static class DeviceCellInfo {
        public int cellId;
        public int areaCode;
    }

    private static Context context() {
        return FoundationContextHolder.getContext();
    }

    public static String getMacAddress() {
        return "";
    }

    public static String getIMEI() {
        return "";
    }

    public static String getTelePhoneIMEI() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getIMSI() {
        return getImsi();
    }

    /**
     * Reading the cell needs the location permission; none is returned.
     */
    public static DeviceCellInfo getCellInfo() {
        return null;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAndroidID() {
        return getAndroidId();
    }

    public static boolean isPad() {
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * What marks the device as an emulator: fingerprint, model, hardware and product.
     */
    public static String getEmulatorInfo() {
        if (!DeviceUtil.isEmulator()) {
            return "";
        }
        return "fingerprint=" + Build.FINGERPRINT + ";model=" + Build.MODEL + ";hardware=" + Build.HARDWARE + ";product=" + Build.PRODUCT;
    }
}
