package com.app.common.home.widget.light.ui

import android.content.Context
import android.util.AttributeSet

/**
 * Indicator of the light home's tool bar tab row: the shared image marker that follows the selected tab.
 */
class LightHomeTabToolIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LightHomeTabIndicator(context, attrs, defStyleAttr)
