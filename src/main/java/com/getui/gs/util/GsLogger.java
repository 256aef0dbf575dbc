/*
 * Holds a single GTC Logger configured once for this SDK. File output is tagged "GsIdo" and named
 * with the suffix "gs", file logging is tied to the "gs.fileLog" property, and logcat output is
 * turned off. The static debug and error helpers, and DebugLog, all reach the logger through
 * InstanceHolder. Its static initializer builds the instance on first access to the holder, and
 * the JVM's class initialization ensures it is created only once.
 */
package com.getui.gs.util;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.log.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * log 工具
 */
public final class GsLogger {

    /**
     * This is public, so callers such as DebugLog use it directly, bypassing the static helpers.
     */
    public final Logger logger;

    private GsLogger() {
        AppMethodBeat.i(117443);
        this.logger = new Logger(GtcProvider.context());
        logger.setGlobalTag("GsIdo");
        logger.setFileEnableProperty("gs.fileLog");
        logger.setLogcatEnable(false);
        logger.setLogFileNameSuffix("gs");
        logger.setStackOffset(1);
        AppMethodBeat.o(117443);
    }

    /**
     * 使用Debug等级打印日志
     *
     * @param log the log content
     */
    public static void debug(String log) {
        AppMethodBeat.i(117445);
        InstanceHolder.getInstance().logger.d(log);
        AppMethodBeat.o(117445);
    }

    /**
     * 使用Error等级打印日志
     *
     * @param logTag 日志 tag
     * @param throwable 异常
     */
    public static void error(String logTag, Throwable throwable) {
        AppMethodBeat.i(117451);
        InstanceHolder.getInstance().logger.e(logTag, throwable);
        AppMethodBeat.o(117451);
    }

    public static final class InstanceHolder {
        private static final GsLogger instance;

        public static GsLogger getInstance() {
            return instance;
        }

        static {
            AppMethodBeat.i(120510);
            instance = new GsLogger();
            AppMethodBeat.o(120510);
        }
    }
}
