/*
 * This callback carries no data, so the listener must read the new filter state itself.
 */
package com.app.bus.listener;

/**
 * 筛选条件变化监听接口
 */
public interface FilterChangeListener {
    void onFilterChanged();
}
