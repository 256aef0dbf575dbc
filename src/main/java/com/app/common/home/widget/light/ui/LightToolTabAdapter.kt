package com.app.common.home.widget.light.ui

import android.content.Context
import com.app.common.home.data.NewHomeTab

/**
 * The light home's tool bar shows its modules as the small tabs.
 */
@Suppress("FunctionName")
fun LightToolTabAdapter(context: Context?, tabs: List<NewHomeTab>): SmallTabAdapter = SmallTabAdapter(context, tabs)
