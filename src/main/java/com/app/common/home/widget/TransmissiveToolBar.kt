package com.app.common.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

/**
 * 首页顶部工具栏。A Toolbar takes every touch on it; once transmissive is allowed it takes none,
 * so the header below the collapsed bar can be touched through it.
 */
class TransmissiveToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    private var transmissive = false

    fun allowTransmissive(allow: Boolean) {
        transmissive = allow
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (transmissive) {
            return false
        }
        return super.onTouchEvent(ev)
    }
}
