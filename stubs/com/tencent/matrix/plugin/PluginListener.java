// Stand-in for Tencent Matrix (APM): plugin.PluginListener; this stand-in reports no issues to it.
package com.tencent.matrix.plugin;

public interface PluginListener {
}
