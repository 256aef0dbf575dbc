/*
 * Collects helpers for the UI watch code: they decide whether a view holds content or visible
 * text, read text from native and Flutter views, name the current page, and recheck a bitmap by
 * scaling it to an 80 by 40 grid and testing it against the pixel thresholds held here. The file
 * render-error-dump.log under the storage manager's SD card path is shared state: isAutoTest2
 * reports whether it exists, and appendDumpLog writes to it only when it already does. Every
 * method that calls AppMethodBeat.i calls AppMethodBeat.o with the same id on each return path, so
 * a new early return needs its own o call.
 */
package com.ctrip.apm.uiwatch

import android.graphics.Bitmap
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.filestorage.CTFileStorageManager
import ctrip.foundation.filestorage.util.FileStorageUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File

import org.json.JSONObject

object UIWatchUtils {
    /**
     * Public static field for Java callers; recheckPixels reads both thresholds on each call, so a
     * change applies to the next check.
     */
    @JvmField
    var pixelThresholdX = 3    // 像素阈值X轴（默认3像素点）
    @JvmField
    var pixelThresholdY = 3    // 像素阈值Y轴（默认3像素点）

    /**
     * True only when the current page info names the page sdk_enter_background; a null or empty
     * map gives false.
     */
    @JvmStatic
    fun isEnterBackground(): Boolean {
        AppMethodBeat.i(83428)
        val pageInfo = UBTLogPrivateUtil.getCurrentPageInfo()
        if (pageInfo.isNullOrEmpty()) {
            AppMethodBeat.o(83428)
            return false
        }

        val pVal = "sdk_enter_background" == pageInfo["page"]
        AppMethodBeat.o(83428)
        return pVal
    }

    /**
     * Builds the dump file path without creating the file; a null SD card path gives null.
     */
    private fun getErrorDumpFile(): File? {
        AppMethodBeat.i(83497)
        val sdPath = CTFileStorageManager.getInstance().sdCardPath ?: run {
            AppMethodBeat.o(83497)
            return null
        }
        val errorFile = File(sdPath + File.separator + "render-error-dump.log")
        AppMethodBeat.o(83497)
        return errorFile
    }

    /**
     * A non-empty targetPageRef wins; otherwise the referenced activity supplies
     * uiWatchPageViewIdentify if it is a PageTypeProvider. A null entry, an empty reference result
     * or any other activity type gives null.
     */
    @JvmStatic
    fun getPageIdentify(watchEntry: WatchEntry?): String? {
        AppMethodBeat.i(83331)
        watchEntry ?: run {
            AppMethodBeat.o(83331)
            return null
        }

        watchEntry.targetPageRef?.takeIf { it.isNotEmpty() }?.let { pgid ->
            AppMethodBeat.o(83331)
            return pgid
        }

        watchEntry.currentActivityRef?.get()?.let {
            if (it is PageTypeProvider) {
                var pgid = it.uiWatchPageViewIdentify
                AppMethodBeat.o(83331)
                return pgid
            } else {
                AppMethodBeat.o(83331)
                return null
            }
        }

        AppMethodBeat.o(83331)
        return null
    }

    /**
     * Parses the "content" array of the customer scan info.
     *
     * @return the null or valid text list
     */
    @JvmStatic
    fun parseCustomerScanTexts(scanInfo: ScanView): List<String>? {
        AppMethodBeat.i(83413)
        val info = scanInfo.customerScanInfo
        if (info.isNullOrEmpty()) {
            AppMethodBeat.o(83413)
            return null
        }

        try {
            val infoJson = JSONObject(info)
            val contentArr = infoJson.optJSONArray("content")
            // A missing or empty array returns null rather than an empty list.
            if (null == contentArr || contentArr.length() < 1) {
                AppMethodBeat.o(83413)
                return null
            }
            val list = ArrayList<String>()
            // Entries that are not strings are skipped, so an array holding only numbers yields an
            // empty list.
            for (i in 0..contentArr.length()) {
                val content = contentArr.opt(i)
                if (content is String) {
                    list.add(content)
                }
            }
            AppMethodBeat.o(83413)
            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppMethodBeat.o(83413)
        return null
    }

    // 读取JSON中的"scanTexts"字段
    private fun parseScanTexts(info: String?): String? {
        AppMethodBeat.i(83515)
        if (info.isNullOrEmpty()) {
            AppMethodBeat.o(83515)
            return null
        }

        return try {
            val infoJson = JSONObject(info)
            // optString gives an empty string, not null, when scanTexts is absent.
            val scanTexts = infoJson.optString("scanTexts")
            AppMethodBeat.o(83515)
            scanTexts
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(83515)
            null
        }
    }

    @JvmStatic
    fun getViewText(v: View): String? {
        AppMethodBeat.i(83371)
        var text: String? = null
        when (v) {
            is EditText -> {
                if (v.text.isNotEmpty()) {
                    text = v.text?.toString()
                } else {
                    v.hint?.apply {
                        text = this.toString()
                    }
                }
            }
            is TextView -> {
                v.text?.toString()?.let {
                    text = it
                }
            }
            else -> {
                // Flutter views are matched by class name, ignoring case; the public field
                // ttiCheckedInfo is read by reflection and its scanTexts value returned. Any other
                // view gives null.
                if ("io.flutter.embedding.android.FlutterView".equals(v::class.java.name, true)) {
                    text = try {
                        parseScanTexts(v::class.java.getField("ttiCheckedInfo").get(v) as? String)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppMethodBeat.o(83371)
                        return null
                    }
                }
            }
        }
        AppMethodBeat.o(83371)
        return text
    }

    /**
     * True only when the dump file exists; an exception while checking is logged and treated as
     * false.
     */
    @JvmStatic
    fun isAutoTest2(): Boolean {
        AppMethodBeat.i(83456)
        return try {
            val bAutoTest = getErrorDumpFile()?.exists() ?: false
            Log.e("CTUIWatch", "CTUIWatch isAutoTest(): logFileExist == $bAutoTest")
            AppMethodBeat.o(83456)
            bAutoTest
        } catch (e: Exception) {
            Log.e("CTUIWatch", "CTUIWatch isAutoTest(): exception == ${e.message}")
            e.printStackTrace()
            AppMethodBeat.o(83456)
            false
        }
    }

    @JvmStatic
    fun isScanView(view: View?): Boolean {
        return view is ScanView
    }

    @JvmStatic
    @JvmOverloads
    fun recheckPixels(bitmap: Bitmap, top: Float = 0.3f, bottom: Float = 0.15f): Boolean {
        AppMethodBeat.i(83286)
        val start = System.currentTimeMillis()
        val grid8040 = LayoutWatcher.scaleBitmapToGrid(bitmap, 80, 40, top, bottom)
        val result = LayoutWatcher.checkGridPixels(grid8040, pixelThresholdX, pixelThresholdY)
        val end = System.currentTimeMillis()
        LogUtil.i("CTUIWatch", "pixelReCheck count time: ${end - start}ms")
        AppMethodBeat.o(83286)
        return result
    }

    /**
     * A TextView, EditText included, counts only when visible and non-empty; image, web, surface
     * and texture views count when visible; anything else, null included, does not. On that branch
     * the type match means view is non-null.
     */
    @JvmStatic
    fun isContentView(view: View?): Boolean {
        AppMethodBeat.i(83319)
        when (view) {
            is TextView -> {
                view.isVisible && view.text.isNotEmpty()
            }
            is ImageView,
            is WebView,
            is SurfaceView,
            is TextureView -> view!!.isVisible
            else -> false
        }.let {
            AppMethodBeat.o(83319)
            return it
        }
    }

    /**
     * Unlike isContentView this uses isShown, so a hidden ancestor also gives false; a shown
     * TextView or Flutter view gives true even with empty text.
     */
    @JvmStatic
    fun isVisibleTextView(view: View): Boolean {
        AppMethodBeat.i(83342)
        if (!view.isShown) {
            AppMethodBeat.o(83342)
            return false
        }
        val rVal = view is TextView || "io.flutter.embedding.android.FlutterView".equals(view::class.java.name, true)
        AppMethodBeat.o(83342)
        return rVal
    }

    /**
     * The null, empty and file-existence checks run on the calling thread; only the write runs on
     * the IO thread.
     */
    @JvmStatic
    fun appendDumpLog(dumpMap: Map<String, Any>?) {
        AppMethodBeat.i(83483)
        if (dumpMap.isNullOrEmpty()) {
            AppMethodBeat.o(83483)
            return
        }
        val dumpFile = getErrorDumpFile()
        if (null == dumpFile || !dumpFile.exists()) {
            AppMethodBeat.o(83483)
            return
        }
        ThreadUtils.runOnIOThread(object : Runnable {
            override fun run() {
                AppMethodBeat.i(83255)
                // Each map becomes one JSON line ending in CRLF, so the file holds one record per
                // line.
                val logStr = JSON.toJSONString(dumpMap) + "\r\n"
                FileStorageUtil.appendByteArrayToFile(logStr.toByteArray(), dumpFile)
                AppMethodBeat.o(83255)
            }
        })
        AppMethodBeat.o(83483)
    }

    /**
     * 图片校验接口
     *
     * @param bitmap 待校验的图片
     */
    @JvmStatic
    fun checkBitmap(bitmap: Bitmap): Boolean {
        AppMethodBeat.i(83529)
        // Uses both default crop values, 0.3 and 0.15.
        val rVal = recheckPixels(bitmap)
        AppMethodBeat.o(83529)
        return rVal
    }

    /**
     * 图片校验接口
     *
     * @param bitmap 待校验的图片
     */
    @JvmStatic
    fun checkBitmapWithThreshold(bitmap: Bitmap, top: Float): Boolean {
        AppMethodBeat.i(83521)
        // Only top is overridden; bottom stays at 0.15.
        val rVal = recheckPixels(bitmap, top)
        AppMethodBeat.o(83521)
        return rVal
    }
}
