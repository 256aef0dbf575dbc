/*
 * Persists a clicked flag for each jump URL in shared preferences, under a fixed prefix followed
 * by the URL.
 */
package com.app.train.main.personal.redpoint

import com.app.base.helper.ZTSharePrefs

/**
 * 记录与查询红点的点击状态
 */
object RedPointHelper {
    /**
     * 记录某个跳转红点被点击
     */
    fun markRedPointClicked(url: String?) {
        // A null URL records nothing. No method here ever clears the flag.
        url ?: return
        ZTSharePrefs.getInstance().commitData("haven_click_red_point_$url", true)
    }

    /**
     * 查询某个跳转的红点点击情况
     */
    fun isRedPointClicked(url: String?): Boolean {
        // A null URL and a missing entry both read as not clicked.
        url ?: return false
        return ZTSharePrefs.getInstance().getBoolean("haven_click_red_point_$url", false)
    }

}
