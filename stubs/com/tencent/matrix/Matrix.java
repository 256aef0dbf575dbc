// Stand-in for Tencent Matrix (APM): Matrix; plugins are kept and started, no method tracing happens without the build plugin.
package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;

import java.util.ArrayList;
import java.util.List;

public class Matrix {
    private static volatile Matrix sInstance;

    private final List<Plugin> plugins;

    private Matrix(List<Plugin> plugins) {
        this.plugins = plugins;
    }

    public static Matrix init(Matrix matrix) {
        synchronized (Matrix.class) {
            if (sInstance == null) {
                sInstance = matrix;
            }
        }
        return sInstance;
    }

    public static Matrix with() {
        if (sInstance == null) {
            throw new RuntimeException("you must init Matrix sdk first");
        }
        return sInstance;
    }

    public <T extends Plugin> T getPluginByClass(Class<T> pluginClass) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass() == pluginClass) {
                return pluginClass.cast(plugin);
            }
        }
        return null;
    }

    public static class Builder {
        private final Application application;
        private final List<Plugin> plugins = new ArrayList<>();
        private PluginListener pluginListener;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder plugin(Plugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Builder pluginListener(PluginListener listener) {
            this.pluginListener = listener;
            return this;
        }

        /**
         * Drops the application and listener; Matrix's real build passes both to each plugin's
         * init, and supplies a default listener when none was set.
         */
        public Matrix build() {
            return new Matrix(plugins);
        }
    }
}
