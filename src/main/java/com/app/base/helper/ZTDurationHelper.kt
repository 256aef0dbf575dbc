/*
 * Stores a per-key due time in shared preferences as now plus a duration. isDue is true once that
 * time passes, or when the key is unset (default -1).
 */
package com.app.base.helper

import com.tencent.matrix.trace.core.AppMethodBeat

object ZTDurationHelper {
    val ONE_MINUTE = 60 * 1000
    val ONE_DAY = 24 * 60 * ONE_MINUTE
    /**
     * Widened to Long first: 30 × 86,400,000 is 2,592,000,000, which exceeds Int.MAX_VALUE.
     */
    val ONE_MOUTH = 30 * ONE_DAY.toLong()
    // 检查是否到期
    fun isDue(key: String): Boolean {
        AppMethodBeat.i(207365)
        val dueTime = ZTSharePrefs.getInstance().getLong(key, -1)
        val isDue = System.currentTimeMillis() >= dueTime
        AppMethodBeat.o(207365)
        return isDue
    }

    // 记录下次到期时间
    fun show(key: String, duration: Long) {
        AppMethodBeat.i(207366)
        ZTSharePrefs.getInstance().putLong(key, System.currentTimeMillis() + duration)
        AppMethodBeat.o(207366)
    }
}
