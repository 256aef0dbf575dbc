package ctrip.android.login.provider;

import org.json.JSONObject;

import java.util.Map;

/**
 * Gives the sign-in module the device facts it sends with sign-in requests.
 */
public class CTDeviceInfoProvider {
    private static IDeviceInfoProvider provider;

    public interface IDeviceInfoProvider {
        JSONObject getDeviceInfo();

        Map<String, String> getDeviceInfoMap();
    }

    public static void setIDeviceInfoProvider(IDeviceInfoProvider deviceInfoProvider) {
        provider = deviceInfoProvider;
    }

    public static IDeviceInfoProvider getIDeviceInfoProvider() {
        return provider;
    }
}
