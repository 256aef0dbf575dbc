package com.app.lib.display.util

import com.app.lib.display.DisplayManager
import com.app.lib.display.base.BaseDisplay

/** The display layer's host config, as the logger reads it. */
internal fun DisplayManager.getConfig(): BaseDisplay? = config
