package com.app.base.loacltab

import com.app.base.loacltab.model.HomePageDestinationTabData
import com.app.base.login.ZTLoginManager

/**
 * Holds the home page's local (destination) tab data and tells the home page when it changes.
 */
object LocalRecommendManager {

    /** The current data, or null when there is no local tab to show. */
    var localTabData: HomePageDestinationTabData? = null
        private set

    /** Told of every refresh; the home page sets it while it is alive. */
    var callback: ((HomePageDestinationTabData?) -> Unit)? = null

    /**
     * Refreshes the data and hands it to result and to callback. No source of destination data is
     * configured in this build, so the data stays as it is.
     */
    @JvmOverloads
    fun cacheHomePageDestinationTab(result: ((HomePageDestinationTabData?) -> Unit)? = null) {
        val data = localTabData
        result?.invoke(data)
        callback?.invoke(data)
    }

    fun isShowLocalTab(): Boolean = localTabData != null && ZTLoginManager.isLogined()
}
