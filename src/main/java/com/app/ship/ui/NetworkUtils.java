package com.app.ship.ui;

import com.app.base.BaseApplication;
import com.app.base.utils.AppUtil;
import com.app.bus.util.BusConfigUtil;

/**
 * Whether a ship request may go out.
 */
public class NetworkUtils {

    /** No network is connected. */
    public static boolean isNetworkUnavailable() {
        return !AppUtil.isNetworkAvailable(BaseApplication.getContext());
    }

    /** The config has switched the PHP services (the ship service among them) off. */
    public static boolean isRequestBlocked() {
        return BusConfigUtil.isPhpApiClosed();
    }
}
