package ctrip.common.util;

import android.os.Build;
import android.os.Process;

/**
 * Which native code the app runs: "arm64-v8a" in a 64-bit process, else the first 32-bit ABI.
 */
public class DeviceAbiUtil {

    public static String getAbiType() {
        if (Process.is64Bit()) {
            return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? Build.SUPPORTED_64_BIT_ABIS[0] : "arm64-v8a";
        }
        return Build.SUPPORTED_32_BIT_ABIS.length > 0 ? Build.SUPPORTED_32_BIT_ABIS[0] : "armeabi-v7a";
    }
}
