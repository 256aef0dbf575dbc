/*
 * Runs a face liveness check for payment flows. It validates a LivenessModel, gets a token through
 * LivenessTokenHelper, starts one of two SDK activities for result, and turns what comes back into
 * a JSON object for a StartLiveNessListener. PayFaceUtils.isOldSdk() chooses both the activity
 * that is started and how its result is parsed, so it must give the same answer at launch and at
 * result time. Errors found before launch reach the listener as returnCode and returnMessage
 * pairs. Failures after launch are logged and may never reach it.
 */
package ctrip.android.pay.facekit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.env.Env
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.foundation.server.sotp.CtripPaySOTPClient
import ctrip.android.pay.foundation.util.ImgCompress
import ctrip.android.pay.foundation.util.PayFaceUtils
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.base.component.CtripActivityResultManager
import ctrip.foundation.util.LogUtil

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no mutable state. Each launch registers its own result callback, which keeps the token,
 * compress size and listener in its closure.
 */
object LivenessManager {

    fun startLiveNess(currentActivity: Activity?, livenessModel: LivenessModel,
                      listener: StartLiveNessListener) {
        // Each AppMethodBeat.i call is matched by an o call with the same number before every
        // return in the method, including early returns.
        AppMethodBeat.i(742)

        // For any other activity type, including null, the method only logs, and the listener is
        // never called.
        if (currentActivity != null && currentActivity is CtripBaseActivity) {

            // 检查参数
            val error = checkParams(livenessModel)
            // A parameter error is reported through the listener straight away, and no token
            // request or launch follows.
            if (error != null) {
                resultCallBack(error, listener)
                AppMethodBeat.o(742)
                return
            }

            // Only whether the token is empty is logged, never the token itself.
            PayLogUtil.payLogDevTrace("o_pay_face_start", "platform:" + livenessModel.platform + "，tokenEmpty:" + TextUtils.isEmpty(livenessModel.token))

            // 获取 token
            val helper = LivenessTokenHelper(object : LivenessTokenHelper.LivenessTokenListener {
                override fun getTokenFailed(error: LivenessError) {
                    AppMethodBeat.i(704)
                    resultCallBack(error, listener)
                    AppMethodBeat.o(704)
                }

                override fun getTokenSuccess(livenessModel: LivenessModel) {
                    AppMethodBeat.i(695)
                    // 调起人脸识别页
                    callLiveNess(currentActivity, listener, livenessModel)
                    AppMethodBeat.o(695)
                }
            })
            // The token helper gives a LivenessModel to getTokenSuccess, and that model, not the
            // one checked above, is the one passed to callLiveNess.
            helper.getToken(currentActivity as FragmentActivity, livenessModel)
        } else {
            PayLogUtil.payLogDevTrace("o_pay_face_start_faile", "activity type is wrong")
        }
        AppMethodBeat.o(742)
    }

    /**
     * 检查参数是否正确
     */
    private fun checkParams(liveness: LivenessModel): LivenessError? {
        AppMethodBeat.i(781)
        var code: LivenessError? = null
        // Despite the name, this is true when any identifier is present: a non-zero orderID, a
        // non-blank requestID or a non-zero businessType.
        val isEmptyID = liveness.orderID != 0L || liveness.requestID.isNotBlank() || liveness.businessType != 0 // 订单号和流水号不能同时为空
        // True only when requestID and nonce are both present.
        val isEmptyCompress = liveness.requestID.isNotBlank() && !liveness.nonce.isNullOrBlank()
        // Source and productNo are required only when there is no token and neither flag above
        // holds. Example: token null, orderID 0, requestID "", businessType 0 and source "" give
        // SOURCE_ERROR.
        if (liveness.token.isNullOrBlank() && !isEmptyID && !isEmptyCompress) {
            if (liveness.source.isBlank()) {
                code = LivenessError.SOURCE_ERROR
            } else if (liveness.productNo.isBlank()) {
                code = LivenessError.PRODUCTNO_ERROR
            }
        }

        // For the old SDK, a blank step is an error only when no identifier is present and no
        // earlier error was found.
        if (PayFaceUtils.isOldSdk() && code == null && liveness.step.isBlank() && !isEmptyID) {
            code = LivenessError.STEP_ERROR
        }

        if (code != null) {
            PayLogUtil.payLogDevTrace("o_pay_face_params_error", "info: source=${liveness.source} productNo=${liveness.productNo} platform=${liveness.platform} \n code: ${code.errorcode} msg: ${code.errorMsg}")
        }
        AppMethodBeat.o(781)
        return code
    }


    /**
     * 人脸失败或者被取消操作回调
     */
    private fun resultCallBack(result: LivenessError, listener: StartLiveNessListener) {
        AppMethodBeat.i(793)
        // Uses the same returnCode and returnMessage keys as SDK results, so the listener reads
        // errors and results alike.
        val resultJson = JSONObject()
        resultJson.put("returnCode", result.errorcode)
        resultJson.put("returnMessage", result.errorMsg)

        listener.liveNessDataCallback(resultJson)
        AppMethodBeat.o(793)
    }

    /**
     * 添加人脸回调
     */
    private fun addCtripOnActivityResultCallbacks(token: String?, compressWidth: Int, compressHeight: Int,
                                                  listener: StartLiveNessListener) {
        AppMethodBeat.i(886)
        // The callback is registered once per launch. It sees every activity result routed through
        // the manager until it removes itself.
        CtripActivityResultManager.getInstance().addCtripOnActivityResultCallbacks(object : CtripActivityResultManager.CtripOnActivityResultCallback {
            override fun onResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                AppMethodBeat.i(671)
                // Only the request code used in callLiveNess is handled. Other results return
                // false so the manager passes them on.
                if (requestCode == LIVE_NESS_DATA) {
                    // The callback removes itself on the first matching result, before resultCode
                    // is checked. A cancelled or failed activity result therefore ends the flow
                    // without calling the listener.
                    CtripActivityResultManager.getInstance().removeCtripOnActivityResultCallbacks(this)

                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            val result = data?.getStringExtra("result") ?: ""
                            // The old SDK returns a JSON string in the "result" extra, while the
                            // newer one returns separate extras that getResult assembles.
                            val resultJsonObj = if (PayFaceUtils.isOldSdk()) {
                                addTokenToResult(token, result)
                            } else {
                                getResult(token, data)
                            }
                            // 打点收集
                            val returnCode = resultJsonObj?.optString("returnCode", "")
                            // In getResult, status "1" becomes "000000" and status "3" becomes
                            // "8". Any other value, including the "" given when returnCode is
                            // missing, takes the last branch.
                            if (returnCode == "000000") {
                                PayLogUtil.logTrace("c_pay_facecheck_suc", PayLogUtil.getTraceExt(CtripPaySOTPClient.payOrderCommModel))
                            } else if (returnCode == "8") {
                                PayLogUtil.logTrace("c_pay_facecheck_cancle", PayLogUtil.getTraceExt(CtripPaySOTPClient.payOrderCommModel))
                            } else {
                                PayLogUtil.logTrace("c_pay_facecheck_fail", PayLogUtil.getTraceExt(CtripPaySOTPClient.payOrderCommModel))
                            }
                            // A warning with the code and message is raised for every returnCode
                            // except "000000" and "8".
                            if (returnCode != "000000" && returnCode != "8") {
                                val returnMessage = resultJsonObj?.optString("returnMessage", "") ?: ""
                                PayLogUtil.logDevTraceWithWarn(
                                    "o_pay_face_identify_fail",
                                    "人脸SDK返回识别失败",
                                    "P2",
                                    hashMapOf(
                                        "returnCode" to "returnCode=${returnCode ?: ""}",
                                        "returnMessage" to "returnMessage=${returnMessage}",
                                        "tokenEmpty" to TextUtils.isEmpty(token).toString(),
                                        "v3" to (!PayFaceUtils.isOldSdk()).toString()
                                    )
                                )
                            }

                            // 图片进行压缩
                            if (compressWidth > 0 && compressHeight > 0) {
                                // Compression runs only when both sizes are positive. It replaces
                                // the faceData array even when the array was missing.
                                imagCompress(resultJsonObj,
                                        compressWidth, compressHeight)
                            }

                            // The listener is called only on the RESULT_OK path. If anything above
                            // throws, the exception is logged and the listener is not called.
                            listener.liveNessDataCallback(resultJsonObj)

                            LogUtil.d("Live", result)
                            if (PayFaceUtils.isOldSdk()) {
                                PayLogUtil.payLogDevTrace("o_pay_face_result", if (result.isBlank()) "result null" else "has result")
                            }
                        } catch (e: Exception) {
                            LogUtil.d("error when parse liveness", e)
                            PayLogUtil.payLogDevTrace("o_pay_face_parse_fail", e.message)
                        }
                        AppMethodBeat.o(671)
                        return true
                    }
                }
                AppMethodBeat.o(671)
                return false
            }
        })
        AppMethodBeat.o(886)
    }

    /**
     * The request code that links startActivityForResult in callLiveNess to the check in onResult.
     */
    const val LIVE_NESS_DATA = 32771

    private fun callLiveNess(currentActivity: Activity?, listener: StartLiveNessListener, livenessModel: LivenessModel) {
        AppMethodBeat.i(878)
        try {
            val intent = Intent()
            // The old SDK gets its options in a Bundle. The newer SDK gets individual string
            // extras, and hideTips is turned into a string.
            if (PayFaceUtils.isOldSdk()) {
                currentActivity?.packageName?.let {
                    intent.setClassName(it, "com.lantalio.atom.meglive.facekit.activity.LivenessActivity")
                }
                val bundle = Bundle()
                bundle.putString("checkFaceUrl", if (Env.isTestEnv()) "http://faceid.test.example" else "https://m.example/restapi/cf")
                bundle.putString("actions", livenessModel.step)
                bundle.putString("token", livenessModel.token)
                bundle.putString("ext", livenessModel.ext)
                bundle.putString("skipVerify", livenessModel.skipVerify)
                intent.putExtras(bundle)
            } else {
                // Only the emptiness of faceToken, faceData and token is logged, not their values.
                val map: MutableMap<String, Any> = HashMap()
                map["hideTips"] = livenessModel.hideTips
                map["faceTokenEmpty"] = TextUtils.isEmpty(livenessModel.faceToken)
                map["faceDataEmpty"] = TextUtils.isEmpty(livenessModel.faceData)
                map["tokenEmpty"] = TextUtils.isEmpty(livenessModel.token)

                PayLogUtil.logDevTrace("o_pay_new_version_facekit_sdk", map)

                currentActivity?.packageName?.let {
                    intent.setClassName(it, "com.lantalio.faceverify.ui.DetectActivity")
                }

                intent.putExtra("checkFaceUrl", if (Env.isTestEnv()) "http://pay.test.example/nemoweb/face/checkFace.do" else "https://pay.example/nemoweb/face/checkFace.do")
                intent.putExtra("token", livenessModel.token)
                intent.putExtra("terminalInfo", livenessModel.ext)
                intent.putExtra("hideTips", livenessModel.hideTips.toString())
                intent.putExtra("faceToken", livenessModel.faceToken)
                intent.putExtra("faceData", livenessModel.faceData)
            }
            PayLogUtil.logTrace("c_pay_facecheck_apply", PayLogUtil.getTraceExt(CtripPaySOTPClient.payOrderCommModel))
            // If currentActivity is null, nothing is started, but the result callback below is
            // still registered.
            currentActivity?.startActivityForResult(intent, LIVE_NESS_DATA)
        } catch (ex: Throwable) {
            CommonUtil.showToast("调用人脸识别失败")
            PayLogUtil.logExceptionWithDevTrace(ex, "o_pay_face_start_fail")
            AppMethodBeat.o(878)
            return
        }
        // Registered only after startActivityForResult has returned without throwing.
        addCtripOnActivityResultCallbacks(livenessModel.token, livenessModel.compressWidth, livenessModel.compressHeight, listener)
        AppMethodBeat.o(878)
    }

    /**
     * 图片压缩
     *
     */
    private fun imagCompress(retsultJson: JSONObject?, imageWidth: Int, imageHeight: Int) {
        AppMethodBeat.i(922)
        // Built fresh, so only entries with a non-empty image survive, each reduced to a single
        // compressed "image" field, and any other fields are dropped.
        val faceDatas = JSONArray()
        try {
            val faceData = retsultJson?.optJSONArray("faceData")
            if (faceData != null && faceData.length() > 0) {
                PayLogUtil.payLogDevTrace("o_pay_picture_compress_start")
                val startTime = System.currentTimeMillis()
                // getJSONObject throws on an entry that is not an object. The catch then keeps
                // whatever was compressed before that entry.
                for (i in 0 until faceData.length()) {
                    val faceDataJson = faceData.getJSONObject(i)
                    val image = faceDataJson.optString("image", "")
                    if (!TextUtils.isEmpty(image)) {
                        val compressImage = ImgCompress.getInstance().compress(image, imageWidth, imageHeight)
                        val imageObj = JSONObject()
                        imageObj.put("image", compressImage)
                        faceDatas.put(imageObj)
                    }
                }
                // The "width" key holds the elapsed compression time in milliseconds.
                PayLogUtil.logDevTrace("o_pay_picture_compress_end", hashMapOf("width" to (System.currentTimeMillis() - startTime)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Always runs, so a missing faceData becomes an empty array and a partial failure leaves a
        // partial array.
        retsultJson?.remove("faceData")
        retsultJson?.put("faceData", faceDatas)
        AppMethodBeat.o(922)

    }

    /**
     * 将 token 加入到 resultJsonObj 里面，并处理 faceData
     */
    private fun addTokenToResult(token: String?, returnData: String): JSONObject {
        AppMethodBeat.i(989)
        var resultObj = JSONObject()
        try {
            // A blank string leaves an empty object with no returnCode, which the caller then
            // treats as a failure.
            if (!returnData.isBlank()) {
                resultObj = JSONObject(returnData)
                resultObj.put("token", token)
            }

        } catch (e: Exception) {
            // Invalid JSON gives an object that carries only the INNER_ERROR code and message,
            // with no token.
            val error = LivenessError.INNER_ERROR
            resultObj.put("returnCode", error.errorcode)
            resultObj.put("returnMessage", error.errorMsg)
        }
        // Runs whether or not parsing succeeded, so it may add faceData next to an error code.
        handleImageDataV2(resultObj, token)
        AppMethodBeat.o(989)
        return resultObj
    }

    /**
     * 处理图片和验证信息 v2 版本
     */
    private fun handleImageDataV2(resultJsonObj: JSONObject, token: String?): JSONObject {
        AppMethodBeat.i(1007)
        try {
            val dataJson = resultJsonObj.optJSONObject("data")

            // A missing faceDataClazz key makes the lookup throw. That is swallowed by the empty
            // catch, and the object is returned unchanged.
            if (dataJson != null && "" != dataJson["faceDataClazz"]) {
                val faceDataClazz = dataJson["faceDataClazz"] as String
                val imgStr = getImageData(faceDataClazz, token)
                // getImageData gives "" on failure, so JSONArray("") throws here, and faceData is
                // set only for a non-empty array.
                val imageJson = JSONArray(imgStr)
                if (imageJson.length() != 0)
                    resultJsonObj.put("faceData", imageJson)
            }
        } catch (e: Exception) {
        }
        AppMethodBeat.o(1007)
        return resultJsonObj
    }


    /**
     * 解析新版 SDK 返回结果
     */
    private fun getResult(token: String?, data: Intent?): JSONObject {
        AppMethodBeat.i(975)
        val resultJsonObj = JSONObject()
        val dataJson = JSONObject()
        resultJsonObj.put("token", token)
        // Each missing extra, or a null Intent, becomes "", so the switch below matches no case.
        val status = data?.getStringExtra("status") ?: ""
        val errorCode = data?.getStringExtra("errorCode") ?: ""
        val errorMsg = data?.getStringExtra("errorMessage") ?: ""
        val faceDataPath = data?.getStringExtra("faceDataPath") ?: ""
        val map = HashMap<String, Any>()
        map["status"] = status
        map["errorCode"] = errorCode
        map["errorMessage"] = errorMsg
        map["faceDataPath"] = faceDataPath
        PayLogUtil.logDevTrace("o_pay_face_sdk_callback", map)
        try {
            resultJsonObj.put("returnMessage", errorMsg)
            // An unknown status adds no returnCode, but data and returnMessage are still written.
            when (status) {
                "1" -> {
                    resultJsonObj.put("returnCode", "000000")
                    dataJson.put("result", true)
                    dataJson.put("token", token)
                }
                "2" -> {
                    resultJsonObj.put("returnCode", errorCode)
                }
                "3" -> {
                    resultJsonObj.put("returnCode", "8")
                }
            }
            // data is an empty object except for status "1", where it holds result=true and the
            // token.
            resultJsonObj.put("data", dataJson)
        } catch (e: Exception) {
            val error = LivenessError.INNER_ERROR
            resultJsonObj.put("returnCode", error.errorcode)
            resultJsonObj.put("returnMessage", error.errorMsg)
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_face_result_convert_exception")
        }
        // The log is written from a copy with the token removed from the top level and from data,
        // so the returned object keeps its tokens.
        PayLogUtil.payLogDevTrace("o_pay_face_callback_v2", JSONObject(resultJsonObj.toString()).apply { remove("token"); optJSONObject("data")?.remove("token") }.toString())
        // Image data is added after the log line, so large image payloads stay out of that trace.
        handleImageDataV3(resultJsonObj, faceDataPath, token)
        AppMethodBeat.o(975)
        return resultJsonObj
    }

    /**
     * 处理图片和验证信息 v3 版本
     */
    private fun handleImageDataV3(jsonObject: JSONObject, faceDataPath: String, token: String?): JSONObject {
        AppMethodBeat.i(1029)
        try {
            // An empty path skips the lookup, and the object is returned without faceData.
            if (!TextUtils.isEmpty(faceDataPath)) {
                PayLogUtil.payLogDevTrace("o_pay_handle_imageDataV3", faceDataPath)
                val imgStr = getImageData(faceDataPath, token)
                LogUtil.d("facekit", imgStr)
                if (!TextUtils.isEmpty(imgStr)) {
                    // The stored data must be a single JSON object. It is wrapped into a
                    // one-element array so faceData has the same array shape as the old-SDK path.
                    val imageJson = JSONObject(imgStr)

                    val imageArray = JSONArray()
                    imageArray.put(imageJson)
                    if (imageArray.length() != 0) {
                        PayLogUtil.payLogDevTrace("o_pay_handle_imageDataV3_success")
                        jsonObject.put("faceData", imageArray)
                    }
                }
            }
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_face_handle_image_data_exception")
        }
        AppMethodBeat.o(1029)
        return jsonObject
    }
    /**
     * 通过反射，得到相应的图片保存类
     */
    private fun getImageData(faceDataClazz: String, faceToken: String?): String {
        AppMethodBeat.i(1059)
        var imgStr: String? = null
        try {
            // The string is split on underscores. The first part is a class name and the second a
            // method name, so "a.b.Store_load" calls Store.getInstance().load(token).
            val strArray = faceDataClazz.split("_").toTypedArray()
            val forName = Class.forName(strArray.get(0))
            val method = forName.getDeclaredMethod("getInstance")
            // invoke(null) works only if getInstance is static. Otherwise it throws, the error is
            // logged, and "" is returned.
            val singletonInstance = method.invoke(null)
            val methodStr = forName.getDeclaredMethod(strArray[1], String::class.java)
            methodStr.isAccessible = true
            imgStr = methodStr.invoke(singletonInstance, faceToken) as? String
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_face_getImageData_invoke_error")
        }
        AppMethodBeat.o(1059)
        // Callers get "" for a lookup failure, a null result or a non-String result.
        return imgStr?:""
    }

    /**
     * Receives both pre-launch errors and parsed SDK results as JSON with returnCode and
     * returnMessage, and SDK results may also carry token, data and faceData.
     */
    interface StartLiveNessListener {
        fun liveNessDataCallback(result: JSONObject)
    }
}
