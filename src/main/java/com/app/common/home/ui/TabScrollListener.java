/*
 * A callback pair that reports when a tab scroll begins and when it ends.
 */
package com.app.common.home.ui;

public interface TabScrollListener {

    /**
     * 滚动开始
     */
    void onScrollStart();

    /**
     * 滚动结束
     */
    void onScrollEnd();

}
