package com.app.debug.chunk;

import android.content.Context;

/**
 * Desc: 单个调试功能的基类
 */
public interface DebugChunk {

    /**
     * Identifies the chunk and is also the key for its repo and chunk page.
     */
    String getId();

    String getName();

    void setName(String name);

    String getDesc();

    void setDesc(String desc);

    void attach(Context context);

    boolean isEnabled();

    void setEnable(boolean enable);

    String getIcon();

    void setIcon(String icon);

    int getOrder();

    void setOrder(int order);
}
