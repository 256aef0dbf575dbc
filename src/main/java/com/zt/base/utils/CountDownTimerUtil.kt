package com.zt.base.utils

import android.widget.TextView
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.utils.CountDownTimerUtils

/**
 * The send-code button's wait before a code may be asked again: the button is disabled and shows
 * the seconds left, then gets its text back. The wait and its start are kept in the preferences.
 */
class CountDownTimerUtil(private val button: TextView) {

    fun timer() {
        timer(DEFAULT_MILLIS)
    }

    fun timer(millis: Long) {
        val text = button.text
        button.isEnabled = false
        SharedPreferencesHelper.setLong(KEY_TIME, millis)
        SharedPreferencesHelper.setLong(KEY_START_TIME, System.currentTimeMillis())
        CountDownTimerUtils.create()
            .setMillisInFuture(millis)
            .setCountDownInterval(1000)
            .setTickCallback { millisUntilFinished, _ -> button.text = "${millisUntilFinished / 1000}s" }
            .setFinishCallback {
                button.text = text
                button.isEnabled = true
            }
            .start()
    }

    private companion object {
        const val DEFAULT_MILLIS = 60 * 1000L
        const val KEY_TIME = "verify_code_count_down_time"
        const val KEY_START_TIME = "verify_code_count_down_start_time"
    }
}
