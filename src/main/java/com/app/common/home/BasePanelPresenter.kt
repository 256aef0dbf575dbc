package com.app.common.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.base.search.HotSearchWordModel

/**
 * The content of a home child page (FuscoBaseFragment): it names its layout, binds the inflated
 * view and answers the page's events. The host creates it through a constructor taking the
 * fragment.
 */
abstract class BasePanelPresenter {

    abstract fun getLayoutId(): Int

    /** The inflated layout, once the page's view exists. */
    open fun onViewCreated(view: View?) {
    }

    /** Launch parameters of the page (e.g. a preset search); may arrive before the view. */
    open fun onNewBundle(bundle: Bundle?) {
    }

    /** The page asks for fresh data. */
    open fun onRefresh() {
    }

    open fun onHotSearchData(hotSearchWordModel: HotSearchWordModel?) {
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onDestroy() {
    }

    fun refreshData() {
        onRefresh()
    }

    fun updateHotSearchWord(hotSearchWordModel: HotSearchWordModel?) {
        onHotSearchData(hotSearchWordModel)
    }

    fun handleBundleData(bundle: Bundle) {
        onNewBundle(bundle)
    }
}
