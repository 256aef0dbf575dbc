package ctrip.android.pay.foundation.util

import com.alibaba.fastjson.JSON
import org.json.JSONObject

/**
 * 支付 JSON 解析：把 JSON 文本或 JSONObject 中的某个字段解析成模型
 */
object JSONs {

    /** The JSON array text as a list of [clazz]; empty for empty text. */
    @JvmStatic
    fun <T> parseArray(text: String?, clazz: Class<T>): ArrayList<T> {
        if (text.isNullOrEmpty()) return ArrayList()
        return ArrayList(JSON.parseArray(text, clazz) ?: emptyList())
    }

    /** The array under [key] of the object as a list of [clazz]; null when the key is absent or empty. */
    @JvmStatic
    fun <T> parseArray(json: JSONObject?, key: String, clazz: Class<T>): ArrayList<T>? {
        val text = json?.optString(key)
        if (text.isNullOrEmpty()) return null
        return JSON.parseArray(text, clazz)?.let { ArrayList(it) }
    }

    /** The object under [key] of the object as a [clazz]; null when the key is absent or empty. */
    @JvmStatic
    fun <T> parseObject(json: JSONObject?, key: String, clazz: Class<T>): T? {
        val text = json?.optString(key)
        if (text.isNullOrEmpty()) return null
        return JSON.parseObject(text, clazz)
    }

    /** The JSON text as a [clazz]; null for empty text. */
    @JvmStatic
    fun <T> parseObject(text: String?, clazz: Class<T>): T? {
        if (text.isNullOrEmpty()) return null
        return JSON.parseObject(text, clazz)
    }
}
