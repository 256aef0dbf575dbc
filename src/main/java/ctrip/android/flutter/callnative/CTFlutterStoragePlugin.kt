/*
 * Exposes a key-value store to Flutter under the plugin name Storage. Each annotated method parses
 * the JSON request into SaveParams, then reads, removes or writes through the shared CTStorage
 * instance and answers through the MethodChannel result. Load and remove reply on the calling
 * thread, while save replies from a background thread.
 */
package ctrip.android.flutter.callnative

import android.app.Activity

import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.db.CTStorage
import ctrip.foundation.util.threadUtils.ThreadUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * flutter调用native侧，用来存取key-value值
 */
class CTFlutterStoragePlugin : CTBaseFlutterPlugin() {
    override fun getPluginName(): String {
        return "Storage"
    }

    /**
     * 加载
     */
    @CTFlutterPluginMethod
    fun load(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(125179)

        // The request is turned back into a string so fastjson can bind fields such as domain, key
        // and isSecret onto SaveParams.
        val params = JSON.parseObject(requestData.toString(),SaveParams::class.java)
        // The result of get goes straight to callbackSuccess, so a missing key reaches Flutter as
        // whatever get returns for it.
        val value = CTStorage.getInstance()
                .get(params.domain, params.key, null, params.isSecret)
        val response = JSONObject()
        requestData.put("value", value)
        callbackSuccess(result, value)

        AppMethodBeat.o(125179)
    }

    /**
     * 移除
     */
    @CTFlutterPluginMethod
    fun remove(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(125190)

        val params = JSON.parseObject(requestData.toString(),SaveParams::class.java)
        CTStorage.getInstance().remove(params.domain, params.key)
        callbackSuccess(result)

        AppMethodBeat.o(125190)
    }

    /**
     * 保存
     */
    @CTFlutterPluginMethod
    fun save(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(125168)

        val params = JSON.parseObject(requestData.toString(),SaveParams::class.java)
        // Both the write and the success callback run on a background thread, so save returns
        // before the value is stored.
        ThreadUtils.runOnBackgroundThread(Runnable {
            AppMethodBeat.i(125198)

            CTStorage.getInstance().setAsync(params.domain, params.key, params.value, params.expires, params.isSecret, params.memoryOnly)
            callbackSuccess(result)

            AppMethodBeat.o(125198)
        })

        AppMethodBeat.o(125168)
    }
}
