package ctrip.foundation.sign;

import ctrip.foundation.FoundationContextHolder;

/**
 * Request signing through the handler the app gives; signing can be switched off.
 */
public class BaseSign {
    private static IBaseSignHandler handler;
    private static boolean disableSign = false;
    private static boolean inited = false;

    public interface IBaseSignHandler {
        boolean initSign(android.content.Context context);

        String getToken();

        String getTokenV2();

        String getSimpleSign(byte[] data, String type);

        int getCrackStatus();
    }

    public static void setBaseSignHandler(IBaseSignHandler signHandler) {
        handler = signHandler;
    }

    public static void setDisableSign(boolean disable) {
        disableSign = disable;
    }

    public static boolean isDisableSign() {
        return disableSign;
    }

    /**
     * Sets the handler up with the app's context; true when it is ready.
     */
    public static synchronized boolean baseSignInit() {
        if (!inited && handler != null && !disableSign) {
            inited = handler.initSign(FoundationContextHolder.getContext());
        }
        return inited;
    }
}
