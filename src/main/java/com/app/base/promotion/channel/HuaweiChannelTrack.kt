/*
 * Reads install-attribution data for this app from a content provider and turns it into a
 * sub-channel map. query() passes the package name as the only selection argument, picks columns
 * by how many the cursor reports, then parses the track id as JSON and takes its "channel" field.
 * A map is returned only when that channel is non-empty.
 */
package com.app.base.promotion.channel

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.app.base.BaseApplication
import org.json.JSONException
import org.json.JSONObject

class HuaweiChannelTrack : SubChannelInter {

    companion object {

        const val TAG = "HuaweiChannelTrack"

        private const val PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5"
        private const val INDEX_REFERRER = 0
        private const val INDEX_ENTER_AG_TIME = 1
        private const val INDEX_START_DOWNLOAD_TIME = 2
        private const val INDEX_TRACKID = 4
    }

    /**
     * Returns null when the cursor is null, has three or fewer columns, the track id is empty or
     * not JSON, or the JSON lacks "channel".
     */
    override fun query(): Map<String, String>? {
        val context = BaseApplication.getContext()
        val packageName = context.packageName
        var trackId: String? = null
        var channel = ""
        var downloadTime = ""
        val cursor = context.contentResolver.query(
            Uri.parse(PROVIDER_URI), null, null, arrayOf(packageName), null
        )
        try {
            if (cursor != null) {
                cursor.moveToFirst()
                // Five or more columns means index 4 exists, so the dedicated track id column is
                // used; with four columns the branch below applies.
                if (cursor.columnCount > INDEX_TRACKID) {
                    downloadTime = cursor.getString(INDEX_START_DOWNLOAD_TIME)
                    trackId = cursor.getString(INDEX_TRACKID)
                } else if (cursor.columnCount > INDEX_START_DOWNLOAD_TIME) {
                    // Without a track id column the track id is read from the referrer column
                    trackId = cursor.getString(INDEX_REFERRER)
                    downloadTime = cursor.getString(INDEX_START_DOWNLOAD_TIME)
                } else {
                    Log.e(TAG, "appgallery not support")
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when a column read throws.
            cursor?.close()
        }

        if (!TextUtils.isEmpty(trackId)) {
            try {
                val jsonObject = JSONObject(trackId)
                channel = jsonObject.getString("channel")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (!TextUtils.isEmpty(channel)) {
            val map = HashMap<String, String>()
            map[SubChannelManager.CHANNEL] = channel
            // DOWNLOAD_TIME is added only when a non-empty time was read.
            if (!TextUtils.isEmpty(downloadTime)) map[SubChannelManager.DOWNLOAD_TIME] = downloadTime
            return map
        }
        return null
    }
}
