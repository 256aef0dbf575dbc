/*
 * Keeps only the last status passed to changeStatus, null before the first call; @Volatile makes
 * each write visible to readers on other threads.
 */
package ctrip.android.dynamic.manager.inner

import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.foundation.util.LogUtil

/**
 * The latest status of the dynamic SDK loading.
 */
object DynamicStatusManager {
    @Volatile
    var currentStatus: DynamicLoadStatus? = null
        private set

    @JvmStatic
    fun changeStatus(status: DynamicLoadStatus) {
        currentStatus = status
        LogUtil.d("DynamicLoad", "status: $status")
    }
}
