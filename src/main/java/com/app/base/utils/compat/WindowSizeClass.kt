package com.app.base.utils.compat

/**
 * Width classes of the app window: phones, unfolded or small tablets, large screens.
 */
enum class WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED;

    companion object {
        /** The class of a window width in dp (breakpoints 600 and 840). */
        @JvmStatic
        fun fromWidthDp(widthDp: Float): WindowSizeClass = when {
            widthDp < 600f -> COMPACT
            widthDp < 840f -> MEDIUM
            else -> EXPANDED
        }
    }
}
