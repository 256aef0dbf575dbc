/*
 * Keeps a most-recent-first list of route URLs, saved as one JSON array in shared preferences, and
 * feeds it to a RouteFragment. getRoutes must run first because it stores the fragment and loads
 * the list. Before that, openPage and shareText return early and refreshFragment does nothing.
 * Opening a URL, launching scanned or typed text, or receiving a QR scan result all go through
 * addToHistory. It moves the URL to the front, rewrites the stored list and pushes it to the
 * fragment; showToast removes an entry the same way. onCreate and onDestroy register this object
 * with the default EventBus so scan results reach onQRCodeScanResult.
 */
package com.app.debug.crn.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.app.base.helper.ZTSharePrefs
import com.app.base.qrcode.CaptureActivity
import com.app.base.qrcode.QRCodeScanResultEvent
import com.app.base.utils.JsonTools
import com.app.base.utils.uri.URIUtil
import com.app.debug.business.fragment.RouteFragment
import com.app.debug.business.interact.RouteHost
import com.app.debug.logging.isNotEmptyText
import com.app.debug.logging.startActivityByName
import com.app.debug.pretty.utils.BitmapBytes
import com.zbar.lib.ZbarManager
import ctrip.android.bus.Bus
import java.util.LinkedList
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

class RouteUrlHandler : RouteHost {

    /**
     * Preferences key holding the whole history as a single JSON array string; every change
     * rewrites it in full.
     */
    private val urlListPrefsKey = "debug_open_url_list_sp_name"
    private var routeFragment: RouteFragment? = null
    /**
     * Empty until getRoutes loads it; getRoutes returns this list object itself, and
     * refreshFragment passes the same object to setDatas.
     */
    private var urlHistory: MutableList<String> = mutableListOf()

    /**
     * 历史url数据
     */
    private fun loadUrlHistory(): MutableList<String> {
        val data =
            ZTSharePrefs.getInstance().getString(urlListPrefsKey)
        val result: MutableList<String>? = JsonTools.getBeanList(data, String::class.java)
        // When getBeanList yields null, an empty LinkedList is used so callers still get a mutable
        // list.
        return result ?: LinkedList()
    }

    /**
     * 更新历史
     * 如果重复，替换顶部
     */
    private fun addToHistory(url: String) {
        // Example: history [a, b, c] with url b becomes [b, a, c], and a new url d then gives [d,
        // b, a, c]; the list is never trimmed.
        if (!urlHistory.contains(url)) {
            urlHistory.add(0, url)
        } else {
            /**
             * 如果重复，替换顶部
             */
            urlHistory.remove(url)
            urlHistory.add(0, url)
        }
        val data =
            JsonTools.getJsonArrayString(urlHistory)
        ZTSharePrefs.getInstance().commitData(urlListPrefsKey, data)
        refreshFragment()
    }

    override fun openPage(context: Context?, url: String?) {
        // Returns silently until getRoutes has stored a fragment; the fragment's context is used,
        // not the one passed in.
        val fragmentContext = routeFragment?.context ?: return
        if (url == null) return
        if (url.isNotEmptyText()) {
            // Drops leading and trailing spaces and control characters, so " x " and "x" are
            // recorded as one entry.
            val tUrl = url.trim { it <= ' ' }
            Bus.callData(fragmentContext, tUrl)
            addToHistory(tUrl)
        }
    }

    override fun showBitmap(bitmap: Bitmap) {
        try {
            val manager = ZbarManager()
            val data = BitmapBytes.toByteArray(bitmap)
            // Hands the bitmap bytes and its size to the ZBar decoder; a null result means nothing
            // was read and nothing is launched or recorded.
            val result: String? = manager.decode(data, bitmap.width, bitmap.height, true, 0, 0, bitmap.width, bitmap.height)
            // computed but not used
            val logTag = RouteFragment.getTag()
            val logMessage = "$bitmap >>>> $result"
            if (result == null) return
            // The decoded text goes through copyText, which launches it and adds it to the
            // history.
            copyText(routeFragment?.context, result)
        } catch (e: Exception) {
            // Exceptions from byte conversion or decoding are printed and otherwise ignored.
            e.printStackTrace()
        }
    }

    override fun initialize(context: Context?) {
        if (context != null) {
            val intent = Intent(context, CaptureActivity::class.java)
            if (context !is Activity) {
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Starts the scanner only if some activity resolves the intent, otherwise shows a
            // toast.
            val info = context.packageManager.queryIntentActivities(
                intent,
                0
            )
            if (info.isNotEmpty()) {
                context.startActivity(intent)
            } else {
                com.app.debug.logging.showToast("actNotFound")
            }
        }
    }


    /**
     * Delivered only while registered, between onCreate and onDestroy, and only for events posted
     * with this tag.
     */
    @Subcriber(tag = "onQRCodeScanResultEvent")
    fun onQRCodeScanResult(resultEvent: QRCodeScanResultEvent) {
        val result = resultEvent.result
        // Empty results are skipped; the result is stored untrimmed.
        if (!TextUtils.isEmpty(result)) {
            addToHistory(result)
        }
    }

    override fun getRoutes(fragment: RouteFragment): List<String>? {
        // Must run before the other methods, which depend on routeFragment and the loaded list.
        routeFragment = fragment
        urlHistory = loadUrlHistory()
        return urlHistory
    }

    override fun copyText(context: Context?, url: String?) {
        if (url == null) return
        if (TextUtils.isEmpty(url)) return
        try {
            var pathCount = 0
            for (i in url.indices) {
                if (url[i] == '.') pathCount++
            }
            if (pathCount > 0 && url.contains("Activity")) {
                url.startActivityByName(context)
            } else {
                URIUtil.openURI(context, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Recorded untrimmed, even when launching threw.
        addToHistory(url)
    }

    override fun shareText(context: Context?, url: String?) {
        val fragmentContext = routeFragment?.context ?: return
        if (url == null) return
        if (url.isNotEmptyText()) {
            val tUrl = url.trim { it <= ' ' }
            URIUtil.openURI(fragmentContext, tUrl)
            addToHistory(tUrl)
        }
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 更新历史数据
     */
    fun refreshFragment() {
        routeFragment?.setDatas(urlHistory)
    }

    override fun showToast(msg: String?) {
        /**
         * 删除
         */
        urlHistory.remove(msg)
        val data =
            JsonTools.getJsonArrayString(urlHistory)
        ZTSharePrefs.getInstance().commitData(urlListPrefsKey, data)
        refreshFragment()
    }


}
