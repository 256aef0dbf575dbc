/*
 * Fetches personal-center data over the network and formats service entries for display.
 * refreshUserAvatar rate-limits itself through the shared lastFetchTime, runs the user-info
 * request on the owner's lifecycle, passes the avatar URL to the callback and stores it in shared
 * preferences. getUserCenterUnionData is a suspend call that posts a list of codes and returns the
 * parsed model or null. decorateService changes the passed entry in place, setting its jump URL
 * and an HTML description built from the matching finance account amount.
 */
package com.app.train.main.personal.services

import androidx.lifecycle.LifecycleOwner
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.finance.UserFinanceInfo
import com.app.base.utils.AppUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.lib.network.core.await
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.service.ServiceCode
import com.app.train.main.personal.model.PersonCenterUnionModel
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.model.TripUserInfo
import com.app.train.network.launchRequest
import ctrip.android.login.manager.LoginManager
import java.util.ArrayList
import org.json.JSONArray

object PersonalService {
    const val jQhuaUrl = "/financial/jqhua?source=my"
    const val nQhuaUrl = "/financial/nqhua"
    /**
     * Epoch milliseconds of the last avatar request start; it is kept in this singleton, so every
     * caller shares one throttle window.
     */
    var lastFetchTime = 0L
    val refreshIntervalMs = 4000


    /**
     * 请求个人中心 & 我的-用户头像
     */
    fun refreshUserAvatar(
        owner: LifecycleOwner,
        force: Boolean,
        callback: (String?) -> Unit
    ) {
        // Unless forced, calls within 4000 ms are dropped without invoking the callback; for
        // example, a last fetch at 10000 and a call at 13000 give 3000 < 4000, so the call
        // returns.
        if (!force && System.currentTimeMillis() - lastFetchTime < refreshIntervalMs) {
            return
        }
        val userID = LoginManager.getUserModel()?.userID ?: ""

        // Stamped before the request runs, so a failed or slow request also blocks non-forced
        // calls for the interval.
        lastFetchTime = System.currentTimeMillis()
        owner.launchRequest {
            // Inner objects are built before the outer builder is obtained
            val avatarCondition = JSONObjectBuilder.get().add("key", "").add("value", "AvatarPictureURL").build()
            val baseParameter = JSONObjectBuilder.get().add("key", "").add("value", "BASE").build()
            val serviceCode = ServiceCode(11838, "getUserInfo")
            val reqBody = JSONObjectBuilder.get()
                .add("queryKey", userID)
                .add("QueryConditionList", JSONArray().put(avatarCondition))
                .add("ParameterList", JSONArray().put(baseParameter))
                .add("needFullOrHalfAvatarUrl", "full")
                .build()

            val response =
                RequestBuilder.factory.ofService(serviceCode.code, serviceCode.name, TripUserInfo::class.java)
                    .configure(this.mDefaultConfig)
                    .configure(null)
                    .setBody(reqBody)
                    .await()

            if (response.result?.resultCode == 0) {
                // A default system photo is reported as an empty string rather than its URL.
                val isSystemPhoto = response.parameterMap?.isDefaultSystemPhoto == true
                val avatarUrl = if (isSystemPhoto) "" else response.thisUserInfo?.avatarPictureURL
                // The callback runs before the value is cached, and the cached value is whatever
                // was passed to the callback, including null.
                callback.invoke(avatarUrl)

                ZTSharePrefs.getInstance().putString("zt_user_avatar", avatarUrl)
            } else {
                callback.invoke("")
            }
        }.catch { e ->
            println(e.message)
            // Any thrown error is printed and reported as an empty string, the same as a non-zero
            // result code.
            callback.invoke("")
        }
    }

    suspend fun getUserCenterUnionData(
        api: NetScope,
        codes: ArrayList<String>
    ): PersonCenterUnionModel? {
        val codeJson = JSONArray()
        // Codes keep their list order in the request array; an empty list sends an empty array.
        codes.forEach { codeJson.put(it) }

        val requestJSON = JSONObjectBuilder.get()
            .add("codes", codeJson)
            .build()

        val serviceCode = ServiceCode(14593, "GetUserCenterUnionData")
        // Unlike refreshUserAvatar, this returns null on an empty response instead of passing a
        // value to a callback.
        return RequestBuilder.factory.ofService(
            serviceCode.code,
            serviceCode.name,
            PersonCenterUnionModel::class.java
        )
            .configure(api.mDefaultConfig)
            .configure(null)
            .setBody(requestJSON)
            .awaitNullable()
    }

    fun decorateService(
        data: PersonalCenterService,
        userFinanceInfo: UserFinanceInfo,
    ): PersonalCenterService {
        var amount = "0"
        var unit = ""
        if (data.type == "") {
            // An existing non-empty jumpUrl is kept; only a null or empty one is replaced by the
            // local default path.
            data.jumpUrl = if (data.jumpUrl.isNullOrEmpty()) jQhuaUrl else data.jumpUrl
            // A missing account or amount falls back to "0", and a missing unit falls back to
            // nothing, so the text reads like subTitle followed by a red "0".
            amount = userFinanceInfo.getjQhuaAccountInfo()?.amount ?: "0"
            unit = userFinanceInfo.getjQhuaAccountInfo()?.amountUnitW ?: ""

            data.desc = "${data.subTitle}<font color='#FF5959'>${amount}${unit}</font>"
        } else if (data.type == "") {
            data.jumpUrl = if (data.jumpUrl.isNullOrEmpty()) nQhuaUrl else data.jumpUrl
            amount = userFinanceInfo.getnQhuaAccountInfo()?.amount ?: "0"
            unit = userFinanceInfo.getnQhuaAccountInfo()?.amountUnitW ?: ""

            data.desc = "${data.subTitle}<font color='#FF5959'>${amount}${unit}</font>"
        } else if (data.type == "my_credit") {
            // This branch leaves jumpUrl unchanged and only rewrites desc from the credit card
            // account.
            amount = userFinanceInfo.creditCardAccountInfo?.amount ?: "0"
            unit = userFinanceInfo.creditCardAccountInfo?.amountUnitW ?: ""

            data.desc = "${data.subTitle}<font color='#FF5959'>${amount}${unit}</font>"

        }
        // The same object that was passed in is returned after being mutated.
        return data
    }

    /**
     * 当前页签默认地址
     */
    fun getDefaultJumpUrl(): String {
        return if (AppUtil.isTY()) {
            ""
        } else {
            ""
        }
    }
}
