/*
 * Reports screen metrics from the system resources, from the default display of the application
 * context, or from a given activity. The height and inch methods print the stack trace and return
 * 0 if any exception is thrown. getUsableHeight subtracts the navigation bar height reported by
 * DeviceUtil from the full display height. getScreenInches picks the source of the pixel size by
 * API level, then divides pixels by dpi on each axis before taking the diagonal.
 */
package com.app.debug.pretty.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.app.base.utils.DeviceUtil
import ctrip.foundation.FoundationContextHolder
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.sqrt

object ScreenUtils {
    @JvmStatic
    fun getDensity(): Float {
        // Resources.getSystem gives system-wide metrics, not ones adjusted to this app's
        // configuration.
        return Resources.getSystem().displayMetrics.density
    }

    @JvmStatic
    fun getDensityDpi(): Int {
        return Resources.getSystem().displayMetrics.densityDpi
    }

    @JvmStatic
    fun getUsableHeight(): Int {
        // If getRealScreenHeight fails and returns 0, the result here is zero minus the navigation
        // bar height, which is negative.
        return getRealScreenHeight() - DeviceUtil.getNavigationBarHeight(FoundationContextHolder.context)
    }

    @JvmStatic
    fun getRealScreenHeight(): Int {
        val context = FoundationContextHolder.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()

        try {
            // getRealMetrics is called through reflection. It gives the full display size,
            // including areas that getMetrics leaves out, such as the navigation bar.
            val displayClass = Class.forName("android.view.Display")
            val getRealMetricsMethod = displayClass.getMethod("getRealMetrics", DisplayMetrics::class.java)
            getRealMetricsMethod.invoke(display, realDisplayMetrics)
            return realDisplayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A return of 0 means the reflective call failed.
        return 0
    }

    /**
     * Physical screen diagonal in inches, rounded to one decimal place.
     */
    @JvmStatic
    fun getScreenInches(activity: Activity?): Double {
        if (activity == null) {
            return 0.0
        }
        try {
            val display = activity.windowManager.defaultDisplay
            val metrics: DisplayMetrics = DisplayMetrics()
            // These metrics always supply xdpi and ydpi, even when the pixel size comes from
            // another branch.
            display.getMetrics(metrics)
            val width: Int
            val height: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val screenSize = Point()
                display.getRealSize(screenSize)
                width = screenSize.x
                height = screenSize.y
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                val mGetRawH: Method = Display::class.java.getMethod("getRawHeight")
                val mGetRawW: Method = Display::class.java.getMethod("getRawWidth")
                width = mGetRawW.invoke(display) as Int
                height = mGetRawH.invoke(display) as Int
            } else {
                // Below API 14, the size comes from getMetrics, which can leave out the system
                // bars and so give a smaller diagonal.
                width = metrics.widthPixels
                height = metrics.heightPixels
            }
            // For example, 1080x1920 px at 400 dpi on both axes gives 2.7 and 4.8 inches;
            // sqrt(7.29 + 23.04) is about 5.507, which rounds to 5.5.
            return roundTo(
                sqrt(
                    ((width / metrics.xdpi) * (width / metrics.xdpi) + (height / metrics.ydpi) * (height / metrics.ydpi)).toDouble()
                ), 1
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        val metrics = DisplayMetrics()
        val wm = FoundationContextHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getMetrics gives the app-usable width of the default display, not necessarily its full
        // physical width.
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = FoundationContextHolder.context.resources
        // If the framework dimen is not found, the identifier is 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
    }

    private fun roundTo(value: Double, precision: Int): Double {
        // BigDecimal(Double) keeps the exact binary value, so HALF_UP rounds that value; 5.5073
        // becomes 5.5.
        return BigDecimal(value).setScale(precision, RoundingMode.HALF_UP).toDouble()
    }
}
