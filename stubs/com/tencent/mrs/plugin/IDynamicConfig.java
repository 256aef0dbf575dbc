// Stand-in for Tencent Matrix (APM): mrs.plugin.IDynamicConfig.
package com.tencent.mrs.plugin;

public interface IDynamicConfig {
    /**
     * Only one of Matrix's many keys.
     */
    enum ExptEnum {
        clicfg_matrix_trace_evil_method_threshold
    }

    String get(String key, String defStr);

    int get(String key, int defInt);

    long get(String key, long defLong);

    boolean get(String key, boolean defBool);

    float get(String key, float defFloat);
}
