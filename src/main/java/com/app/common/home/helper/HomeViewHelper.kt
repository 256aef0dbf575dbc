package com.app.common.home.helper

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Shared styling of home tab icons and search buttons.
 */
object HomeViewHelper {
    /**
     * Tab icons (images or lottie frames of any size) are fitted into the icon box.
     */
    @JvmStatic
    fun bindLottieIcon(iconView: ImageView?) {
        iconView?.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    @JvmStatic
    fun bindIcon(iconView: ImageView?) = bindLottieIcon(iconView)

    /**
     * Search buttons of the home query cards show bold text.
     */
    @JvmStatic
    fun applyButtonStyle(button: TextView?) {
        button?.setTypeface(button.typeface, Typeface.BOLD)
    }

    @JvmStatic
    fun setupSearchButton(button: View?) {
        if (button is TextView) applyButtonStyle(button)
    }
}
