/*
 * A single callback that hands the listener the chosen BusSortModel.SortInfo entry.
 */
package com.app.bus.listener;

import com.app.bus.model.BusSortModel;

/**
 * 排序选择监听接口
 */
public interface SortSelectListener {
    void onSortSelected(BusSortModel.SortInfo model);
}
