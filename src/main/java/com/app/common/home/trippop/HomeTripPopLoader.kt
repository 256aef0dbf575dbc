package com.app.common.home.trippop

import androidx.lifecycle.LifecycleOwner
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTRequest
import com.app.common.home.trippop.model.HomeTripPopData

/**
 * Asks the home service for the signed-in user's coming trips; the answer is dropped once the
 * page that asked is destroyed.
 */
object HomeTripPopLoader {

    @JvmStatic
    fun loadTripPop(owner: LifecycleOwner, callback: ApiCallback<HomeTripPopData>) {
        ZTRequest.build("19965", "getHomeTripPop", HomeTripPopData::class.java).call(owner, callback)
    }
}
