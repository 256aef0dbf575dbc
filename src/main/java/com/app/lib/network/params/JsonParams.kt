package com.app.lib.network.params

import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONException
import org.json.JSONObject

class JsonParams {

    private val json = JSONObject()

    /** The params written so far (the same object getParams and build return). */
    @get:JvmName("paramsObject")
    val params: JSONObject
        get() = json

    /**
     * JSON errors are printed and swallowed so chaining never throws; a null value removes the
     * key.
     */
    fun put(key: String, value: Any?): JsonParams {
        AppMethodBeat.i(1323);
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(1323);
        return this
    }

    /** The same as put, for callers that build the params with addParam. */
    fun addParam(key: String, value: Any?): JsonParams = put(key, value)

    fun getParams(): JSONObject {
        return json
    }

    /** The JSONObject the puts were written into, not a copy. */
    fun build(): JSONObject {
        return json
    }

    /** The same JSONObject as build, for callers that send it as a request body. */
    fun toJSONObject(): JSONObject = json

    /**
     * Returns a fresh, empty instance and copies nothing from this one.
     */
    fun newBuilder(): JsonParams {
        AppMethodBeat.i(1313);
        val jsonParams = JsonParams()
        AppMethodBeat.o(1313);
        return jsonParams
    }
}
