// Stand-in for Tencent Matrix (APM): trace.config.TraceConfig (2.x builder).
package com.tencent.matrix.trace.config;

import com.tencent.mrs.plugin.IDynamicConfig;

public class TraceConfig {
    public IDynamicConfig dynamicConfig;
    public boolean isDevEnv;
    public boolean isEvilMethodTraceEnable;
    public int looperPrinterStackStyle;
    public boolean isSignalAnrTraceEnable;
    public String anrTraceFilePath;
    public boolean isTouchEventTraceEnable;
    public boolean isIdleHandlerTraceEnable;
    public boolean isAppMethodBeatEnable;

    public static class Builder {
        private final TraceConfig config = new TraceConfig();

        public Builder enableAppMethodBeat(boolean enable) {
            config.isAppMethodBeatEnable = enable;
            return this;
        }

        public Builder dynamicConfig(IDynamicConfig dynamicConfig) {
            config.dynamicConfig = dynamicConfig;
            return this;
        }

        public Builder isDevEnv(boolean isDevEnv) {
            config.isDevEnv = isDevEnv;
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            config.isEvilMethodTraceEnable = enable;
            return this;
        }

        public Builder looperPrinterStackStyle(int style) {
            config.looperPrinterStackStyle = style;
            return this;
        }

        public Builder enableSignalAnrTrace(boolean enable) {
            config.isSignalAnrTraceEnable = enable;
            return this;
        }

        public Builder anrTracePath(String path) {
            config.anrTraceFilePath = path;
            return this;
        }

        public Builder enableTouchEventTrace(boolean enable) {
            config.isTouchEventTraceEnable = enable;
            return this;
        }

        public Builder enableIdleHandlerTrace(boolean enable) {
            config.isIdleHandlerTraceEnable = enable;
            return this;
        }

        public TraceConfig build() {
            return config;
        }
    }
}
