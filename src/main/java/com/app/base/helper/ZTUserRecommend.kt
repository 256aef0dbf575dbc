/*
 * Fetches two server flags in a network scope and caches them in volatile fields. Callers start
 * the request with fetchUserRecommend and later read isRecommendEnabled and isActiveEnabled. Both
 * getters read false until a response with resultCode 1 stores a value of 1.
 */
package com.app.base.helper

import androidx.annotation.Keep
import com.app.lib.network.core.await
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import java.io.Serializable

object ZTUserRecommend {

    @Volatile
    private var flag: Int = 0

    @Volatile
    private var activeFlag: Int = 0

    @JvmStatic
    fun fetchUserRecommend() {
        netScope {
            val statusCode = StatusCode(20925, "getUserRecommendFlag")
            val resp = RequestBuilder.create(statusCode.code, statusCode.name, UserRecommendModel::class.java)
                .config(mDefaultConfig)
                .config(null)
                .extra(null)
                .await()
            // Only a resultCode of 1 updates the cache, and a null flag is stored as 0, so the
            // matching getter reads false. The empty catch leaves the earlier values in place when
            // the request fails.
            if (resp.resultCode == 1) {
                flag = resp.flag ?: 0
                activeFlag = resp.activeFlag ?: 0
            }
        }.catch { }
    }

    val isActiveEnabled: Boolean
        get() = activeFlag == 1

    val isRecommendEnabled: Boolean
        get() = flag == 1

    @Keep
    class UserRecommendModel : Serializable {
        var resultCode: Int? = null
        var resultMessage: String? = null
        var flag: Int? = null
        var activeFlag: Int? = null
    }

}
