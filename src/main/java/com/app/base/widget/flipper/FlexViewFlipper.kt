package com.app.base.widget.flipper

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * A flipper whose children may change: [refreshFlipping] starts the rotation over from the first
 * child.
 */
class FlexViewFlipper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    fun refreshFlipping() {
        stopFlipping()
        displayedChild = 0
        startFlipping()
    }
}
