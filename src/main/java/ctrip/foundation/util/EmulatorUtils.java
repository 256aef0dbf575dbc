package ctrip.foundation.util;

/**
 * Whether the app runs in an emulator.
 */
public class EmulatorUtils {

    public static boolean isEmulator() {
        return DeviceUtil.isEmulator();
    }
}
