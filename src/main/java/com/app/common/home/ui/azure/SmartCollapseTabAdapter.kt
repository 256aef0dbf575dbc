package com.app.common.home.ui.azure

import android.content.Context
import com.app.common.home.data.HomeModule

/**
 * The smart-mode collapsing tabs are shown like the normal ones.
 */
@Suppress("FunctionName")
fun SmartCollapseTabAdapter(context: Context, tabs: List<HomeModule>): CollapseTabAdapter = CollapseTabAdapter(context, tabs)
