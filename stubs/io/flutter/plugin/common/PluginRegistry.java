// Stand-in for the Flutter embedding: plugin.common.PluginRegistry (v1 registrar).
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
    }
}
