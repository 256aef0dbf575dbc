package ctrip.android.flutter.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the JSON that Flutter pages send into plain maps and lists.
 */
object JSONUtils {

    /**
     * Every key of the object, with objects and arrays inside turned into maps and lists. JSON
     * nulls are left out; a null object gives an empty map.
     */
    @JvmStatic
    fun toMap(json: JSONObject?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        if (json == null) {
            return map
        }
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            toValue(json.opt(key))?.let { map[key] = it }
        }
        return map
    }

    /**
     * Every key of the object with its value as text; JSON nulls are left out.
     */
    @JvmStatic
    fun toStringMap(json: JSONObject?): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (json == null) {
            return map
        }
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.opt(key)
            if (value != null && value != JSONObject.NULL) {
                map[key] = value.toString()
            }
        }
        return map
    }

    private fun toList(array: JSONArray): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            list.add(toValue(array.opt(i)))
        }
        return list
    }

    private fun toValue(value: Any?): Any? {
        return when (value) {
            null, JSONObject.NULL -> null
            is JSONObject -> toMap(value)
            is JSONArray -> toList(value)
            else -> value
        }
    }
}
