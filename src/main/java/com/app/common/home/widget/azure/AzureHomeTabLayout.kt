package com.app.common.home.widget.azure

import android.content.Context
import android.util.AttributeSet
import com.app.common.home.tab.HomeTabLayout

/**
 * The HomeTabLayout of the azure home's tool bar.
 */
class AzureHomeTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HomeTabLayout(context, attrs, defStyleAttr)
