/*
 * Keeps a rolling history of raw push payloads from two push channels, including their
 * customer-service variants, in a preference store under NOTIFY_PUSH_JSON. Each cache entry point
 * checks isOpenCache before storing. putPushJson then reads the whole stored list via getPushJson,
 * appends a timestamped PushNotify, trims the list to maxLruCount and writes it back as
 * pretty-printed JSON. deletePushJson uses the same read, modify and rewrite cycle, so entries are
 * addressed by their index in that list.
 */
package com.app.base.push.utils

import android.text.TextUtils

import com.app.base.config.ZTConfig
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.DateUtil
import com.app.base.utils.StringUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.igexin.sdk.message.GTNotificationMessage

import java.util.Date

object PushCacheUtils {

    /**
     * Upper bound on stored entries; once it is exceeded, the oldest entry is dropped first.
     */
    const val maxLruCount = 20
    const val NOTIFY_PUSH_UMENG: String = "NOTIFY_PUSH_UMENG"
    const val NOTIFY_PUSH_UMENG_CS: String = "NOTIFY_PUSH_UMENG_CS"
    const val NOTIFY_PUSH_GETUI: String = "NOTIFY_PUSH_GETUI"
    const val NOTIFY_PUSH_GETUI_CS: String = "NOTIFY_PUSH_GETUI_CS"
    const val NOTIFY_PUSH_OTHER: String = "NOTIFY_PUSH_OTHER"//未知的来源
    const val NOTIFY_PUSH_JSON: String = "NOTIFY_PUSH_JSON"//历史纪录，只保留20条

    /**
     * Returns true in non-final packages, in final packages only when debug mode is on, and also
     * when the config check throws.
     */
    private fun isOpenCache(): Boolean {
        try {
            if (ZTConfig.isFinalPkg) {
                if (ZTDebugUtils.isDebugMode()) {
                    return true
                } else {
                    return false
                }
            } else {
                return true
            }
        } catch (e: Exception) {
            return true
        }
    }

    //只存储友盟推送的json
    fun cacheUmData(json: String?) {
        if (isOpenCache()) {
            putPushJson(NOTIFY_PUSH_UMENG, json)
        }
    }

    //只存储友盟推送的客服json
    fun cacheUmCsData(json: String?) {
        if (isOpenCache()) {
            putPushJson(NOTIFY_PUSH_UMENG_CS, json)
        }
    }

    //只存储个推推送的json
    fun cacheGtData(json: String?) {
        if (isOpenCache()) {
            putPushJson(NOTIFY_PUSH_GETUI, json)
        }
    }

    //只存储个推推送的客服json
    fun cacheGtCsData(json: String?) {
        if (isOpenCache()) {
            putPushJson(NOTIFY_PUSH_GETUI_CS, json)
        }
    }

    //个推内部实体
    fun cacheGtData(json: GTNotificationMessage?) {
        try {
            if (isOpenCache() && json != null) {
                // Delegates to the string overload, which runs isOpenCache again before storing.
                cacheGtData(Gson().toJson(json))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //只存储推送的json
    fun putPushJson(key: String, json: String?) {
        // Stores regardless of isOpenCache; a null or empty json leaves the store untouched.
        try {
            val datas = getPushJson()
            if (StringUtil.strIsNotEmpty(json)) {
                // An unrecognised key is kept in type, but its payload goes into the umeng field.
                val item = when (key) {
                    NOTIFY_PUSH_GETUI -> PushNotify(type = key, getui = json)
                    NOTIFY_PUSH_UMENG -> PushNotify(type = key, umeng = json)
                    NOTIFY_PUSH_GETUI_CS -> PushNotify(type = key, getuiCs = json)
                    NOTIFY_PUSH_UMENG_CS -> PushNotify(type = key, umengCs = json)
                    else -> PushNotify(type = key, umeng = json)
                }
                item.receiveTime = DateUtil.DateToStr(Date())
                datas.add(item)
                // Only one item is added per call, so a full list of 20 becomes 21 here, and
                // removing index 0, the oldest, brings it back to 20.
                if (datas.size > maxLruCount) {
                    datas.removeFirst()
                }

                try {
                    val builder = GsonBuilder()
                    val gson: Gson = builder.setPrettyPrinting().create()
                    ZTSharePrefs.getInstance().putString(NOTIFY_PUSH_JSON, gson.toJson(datas))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }

    //获取缓存的推送Json
    fun getPushJson(): MutableList<PushNotify> {
        // An absent or empty value, or JSON that fails to parse, yields a new empty list.
        val json = ZTSharePrefs.getInstance().getString(NOTIFY_PUSH_JSON, "")
        if (!TextUtils.isEmpty(json)) {
            try {
                return Gson().fromJson<MutableList<PushNotify>>(
                    json,
                    object : TypeToken<MutableList<PushNotify>>() {
                    }.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return arrayListOf()
    }

    //删除一条推送的Json
    fun deletePushJson(position: Int) {
        try {
            val datas = getPushJson()
            // A negative position makes removeAt throw; the outer catch swallows it and the store
            // is left unchanged.
            if (position < datas.size) {
                datas.removeAt(position)
                try {
                    val builder = GsonBuilder()
                    val gson: Gson = builder.setPrettyPrinting().create()
                    ZTSharePrefs.getInstance().putString(NOTIFY_PUSH_JSON, gson.toJson(datas))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }
}
