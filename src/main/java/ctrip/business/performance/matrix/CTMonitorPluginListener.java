package ctrip.business.performance.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.PluginListener;

import ctrip.business.performance.data.BlockReporter;

/**
 * Hears the Matrix plugins and hands the issues they find to the block reporter.
 */
public class CTMonitorPluginListener implements PluginListener {
    private final Application application;
    private final BlockReporter reporter;

    public CTMonitorPluginListener(Application application, BlockReporter reporter) {
        this.application = application;
        this.reporter = reporter;
    }
}
