package com.app.debug.pretty.utils

import android.content.res.Resources

/**
 * dp to px at the device density.
 */
object DensityUtils2 {
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
