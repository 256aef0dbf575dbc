// Stand-in for the Getui GS (user data) SDK: util.log.LogManager.
package com.getui.gs.util.log;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.log.Logger;

public final class LogManager {
    private static LogManager instance;

    public final Logger logger = new Logger(GtcProvider.context());

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }
}
