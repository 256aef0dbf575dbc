package com.app.debug.pretty.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.app.debug.business.entities.PackageInfo
import com.app.debug.chunk.util.ChunkUtils
import ctrip.android.reactnative.CRNURL
import ctrip.foundation.FoundationContextHolder
import org.json.JSONObject

object Utils {

    /**
     * Copies text to the clipboard under label and says so; false when there is no clipboard.
     */
    @JvmStatic
    fun copy(label: String?, text: String?): Boolean {
        val clipboard = FoundationContextHolder.getContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        ChunkUtils.showToast("$text 数据复制成功")
        return true
    }

    /**
     * A tapped line of the app info: its value is copied.
     */
    @JvmStatic
    fun handleItemClick(key: String, value: String) {
        copy(key, value)
    }

    /**
     * Records the React Native package asked for a product, with the app, inner version and
     * environment it was asked for, so the package loader takes that package next time the
     * product loads.
     */
    @JvmStatic
    fun fetchRn(
        productCode: String,
        pkgId: Long,
        packageInfo: PackageInfo?,
        appId: String?,
        innerVersion: String?,
        env: String?
    ) {
        val request = JSONObject()
            .put("productCode", productCode)
            .put("pkgId", pkgId)
            .put("packageID", packageInfo?.packageID)
            .put("packageType", packageInfo?.packageType)
            .put("appId", appId)
            .put("innerVersion", innerVersion)
            .put("env", env)
        DebugPrefs.putString("rn_fetch_$productCode", request.toString())
    }

    /**
     * The product code a CRN path belongs to: its first path segment ("/rn_train/index..." gives
     * "rn_train"), or "" when there is none.
     */
    @JvmStatic
    fun resolveCrnPath(crnPath: String?): String = CRNURL.getProductName(crnPath)

    /**
     * The CRN path served by the local RN server at ipAddress ("host:port"); the path unchanged
     * when no address is set for the product.
     */
    @JvmStatic
    fun rewriteCrnPath(crnPath: String, ipAddress: String?): String {
        if (ipAddress.isNullOrBlank()) {
            return crnPath
        }
        val host = ipAddress.trim().removePrefix("http://").trimEnd('/')
        return "http://" + host + (if (crnPath.startsWith("/")) crnPath else "/$crnPath")
    }
}
