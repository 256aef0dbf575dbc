package com.app.common.home.ui.azure

import android.content.Context
import android.util.AttributeSet
import com.app.common.home.widget.light.ui.LightHomeTabIndicator

/**
 * Indicator of the azure home's collapsing tab row: the shared image marker that follows the selected tab.
 */
class AzureHomeTabIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LightHomeTabIndicator(context, attrs, defStyleAttr)
