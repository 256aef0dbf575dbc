package ctrip.business.performance;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.business.performance.config.a;
import ctrip.business.performance.config.b;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Watches the app's performance as its config says and reports to the behaviour log. The block
 * watch checks the main thread from a background thread: a check the main thread takes longer than
 * the block threshold to run is a block, longer than the ANR time an ANR; each is reported when its
 * report flag is on, with the app facts of the config. The hitch watch has no module in this build.
 * Modules are found by type ("block").
 */
public class CTMonitor {
    private static final String TYPE_BLOCK = "block";

    private static final Map<String, MonitorModule> modules = new ConcurrentHashMap<>();

    public static synchronized void init(b config) {
        for (MonitorModule module : modules.values()) {
            module.stop();
        }
        modules.clear();
        if (config.getBlockConfig() != null) {
            BlockWatch watch = new BlockWatch(config.getBlockConfig(), config.getEnvironment());
            modules.put(TYPE_BLOCK, watch);
            watch.start();
        }
    }

    /**
     * The running module of the type, or null.
     */
    public static Object getModule(String moduleType) {
        return moduleType == null ? null : modules.get(moduleType);
    }

    private static class BlockWatch implements MonitorModule, ErrorInfoProvider {
        private final a config;
        private final b.c environment;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private HandlerThread thread;
        private Handler watchHandler;
        private volatile long postedAt;
        private volatile boolean answered = true;
        private volatile String lastError;

        BlockWatch(a config, b.c environment) {
            this.config = config;
            this.environment = environment;
        }

        private final Runnable ping = new Runnable() {
            @Override
            public void run() {
                answered = true;
            }
        };

        private final Runnable check = new Runnable() {
            @Override
            public void run() {
                long waited = SystemClock.uptimeMillis() - postedAt;
                if (!answered) {
                    if (waited >= config.anrMillis()) {
                        if (config.reportAnr()) {
                            report("o_monitor_anr", waited);
                        }
                        postPing();
                        return;
                    }
                    watchHandler.postDelayed(this, Math.min(config.blockThresholdMillis(), config.anrMillis() - waited));
                    return;
                }
                if (waited > config.blockThresholdMillis() && config.reportBlock()) {
                    report("o_monitor_block", waited);
                }
                postPing();
            }
        };

        private void postPing() {
            answered = false;
            postedAt = SystemClock.uptimeMillis();
            mainHandler.post(ping);
            watchHandler.postDelayed(check, config.blockThresholdMillis());
        }

        private void report(String name, long millis) {
            Map<String, Object> tags = new HashMap<>();
            if (environment != null) {
                Map<String, Object> metrics = environment.b();
                if (metrics != null) {
                    tags.putAll(metrics);
                }
                tags.put("environment", environment.a());
            }
            lastError = name + ":" + millis;
            UBTLogUtil.logMetric(name, millis, tags);
        }

        @Override
        public void start() {
            thread = new HandlerThread("CTMonitor-block");
            thread.start();
            watchHandler = new Handler(thread.getLooper());
            watchHandler.post(this::postPing);
        }

        @Override
        public void stop() {
            if (thread != null) {
                watchHandler.removeCallbacksAndMessages(null);
                mainHandler.removeCallbacks(ping);
                thread.quitSafely();
                thread = null;
            }
        }

        @Override
        public String popErrorInfo() {
            String error = lastError;
            lastError = null;
            return error;
        }
    }
}
