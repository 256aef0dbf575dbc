/*
 * Reads app resources through the application held by CtripPayInit and pulls typed values out of
 * JSON. When the application is missing, or the key is empty or null, it returns a default (0, 0f,
 * null, "" or false) instead of failing. API-level checks pick between the theme-aware and older
 * resource overloads.
 */
package ctrip.android.pay.foundation.util

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils

import ctrip.android.pay.foundation.init.CtripPayInit

import org.json.JSONObject

object PayResourcesUtil {

    /**
     * isNull is true for a missing key and for an explicit JSON null. optBoolean also falls back
     * to false when the value cannot be read as a boolean.
     */
    fun getBooleanFromJson(json: JSONObject, key: String): Boolean {
        if (TextUtils.isEmpty(key))
            return false
        return if (!json.isNull(key))
            json.optBoolean(key, false)
        else false
    }

    fun getColor(colorResId: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) CtripPayInit.getApplication()?.resources?.getColor(colorResId, null)?:0
        else CtripPayInit.getApplication()?.resources?.getColor(colorResId)?:0

    }

    fun getDimension(dimenId: Int): Float {
        return CtripPayInit.getApplication()?.resources?.getDimension(dimenId)?:0f

    }

    fun getDimensionPixelOffset(dimenId: Int): Int {
        return CtripPayInit.getApplication()?.resources?.getDimensionPixelOffset(dimenId)?:0

    }

    fun getDimensionPixelSize(dimenId: Int): Int {
        return CtripPayInit.getApplication()?.resources?.getDimensionPixelSize(dimenId)?:0

    }

    fun getDrawable(drawableId: Int): Drawable? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) CtripPayInit.getApplication()?.resources?.getDrawable(drawableId, null)
        else CtripPayInit.getApplication()?.resources?.getDrawable(drawableId)

    }

    fun getString(resId: Int): String {
        // A negative id or a missing application gives "". A non-negative id that does not exist
        // still reaches Resources and can throw.
        return if (resId < 0 || CtripPayInit.getApplication() == null) ""
        else CtripPayInit.getApplication()!!.resources.getString(resId)
    }

    fun getStringFromJson(json: JSONObject, key: String): String {
        if (TextUtils.isEmpty(key))
            return ""
        return if (!json.isNull(key))
            json.optString(key, "")
        else ""
    }

    /**
     * formatArgs is passed as a single vararg element, so the format string receives exactly one
     * argument.
     */
    fun getString(resId: Int, formatArgs: Any?): String {
        return if (resId < 0 || CtripPayInit.getApplication() == null) ""
        else CtripPayInit.getApplication()!!.resources.getString(resId, formatArgs)
    }
}
