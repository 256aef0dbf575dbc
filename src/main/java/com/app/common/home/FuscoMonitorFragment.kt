/*
 * Home child page that hosts a ParitySearchPanel delegate under the key "FuscoMonitorFragment".
 * The inherited mDelegate and mHeadBarLayout receive the page's lifecycle callbacks and event-bus
 * posts. The delegate loads data on first show and on login changes, takes hot search words and
 * tab-switch bundles, and gets activity results. Methods marked @Subcriber receive
 * org.simple.eventbus posts by tag.
 */
package com.app.common.home

import android.content.Intent
import android.os.Bundle
import com.app.base.search.PersonalizedWordData
import com.app.common.home.base.FuscoBaseFragment
import com.app.common.home.ui.parity.ParitySearchPanel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import org.simple.eventbus.Subcriber

class FuscoMonitorFragment : FuscoBaseFragment<BasePanelPresenter>() {
    companion object {
        /**
         * Returned as the unique key, and it matches the suffix of the hot-search tag on
         * updateSearch.
         */
        const val EVENT_CONSTANT_KEY = "FuscoMonitorFragment"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(94681)
        AppMethodBeat.o(94681)
    }

    /**
     * Class handed to the base class for its delegate; mDelegate is nullable, so every use below
     * goes through a safe call.
     */
    override fun providerDelegateCls(): Class<*> {
        return ParitySearchPanel::class.java
    }

    override fun providerUniqueKey(): String {
        return EVENT_CONSTANT_KEY
    }

    /**
     * The message animation plays only while the page is showing; the state value is ignored.
     */
    @Subcriber(tag = "mail_pop_dismiss")
    private fun showMsgAnim(state: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (state) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 19148, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) return
        AppMethodBeat.i(94698)
        if (isPageShowing) {
            mHeadBarLayout.playMsgAnim()
        }
        AppMethodBeat.o(94698)
    }

    /**
     * Calls super first, then hands the page lifecycle to the header bar.
     */
    override fun onPageShow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 19149, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        AppMethodBeat.i(94704)
        super.onPageShow()
        mHeadBarLayout.onPageShow(lifecycle)
        AppMethodBeat.o(94704)
    }

    /**
     * The delegate's first data load happens here, after super, together with the header Lottie; a
     * null delegate skips the load.
     */
    override fun onPageFirstShow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 19150, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        AppMethodBeat.i(94710)
        super.onPageFirstShow()
        mHeadBarLayout.playLottie()
        mDelegate?.refreshData()
        AppMethodBeat.o(94710)
    }

    /**
     * 用户登录状态变化后刷新数据
     */
    @Subcriber(tag = "zt_app_home_update_now")
    private fun onUserLoginChanged(update: Int) {
        // The update value is ignored, so any post on this tag reloads the delegate.
        if (PatchProxy.proxy(arrayOf<Any>(update), this, changeQuickRedirect, false, 19152, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
        AppMethodBeat.i(94720)
        mDelegate?.refreshData()
        AppMethodBeat.o(94720)
    }

    /**
     * Public, unlike the other subscribers. A null payload still reaches the delegate as a null
     * hot word.
     */
    @Subcriber(tag = "TAG_HOT_SEARCH_FuscoMonitorFragment")
    fun updateSearch(data: PersonalizedWordData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 19147, arrayOf<Class<*>>(PersonalizedWordData::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(94695)
        mDelegate?.updateHotSearchWord(data?.getHotSearchWord())
        AppMethodBeat.o(94695)
    }

    /**
     * Always returns true when not redirected. params and smoothScroll are unused, and only a
     * non-null bundle is forwarded to the delegate.
     */
    override fun onHomeChildPageSwitch(homeChildTag: String, params: String?, smoothScroll: Boolean, bundleData: Bundle?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(homeChildTag, params, if (smoothScroll) 1.toByte() else 0.toByte(), bundleData),
            this,
            changeQuickRedirect,
            false,
            19153,
            arrayOf<Class<*>>(String::class.java, String::class.java, java.lang.Boolean.TYPE, Bundle::class.java),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(94726)
        bundleData?.let { mDelegate?.handleBundleData(it) }
        AppMethodBeat.o(94726)
        return true
    }

    /**
     * The base handling runs first, then the delegate gets the same request code, result code and
     * intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 19151, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(94714)
        super.onActivityResult(requestCode, resultCode, data)
        mDelegate?.onActivityResult(requestCode, resultCode, data)
        AppMethodBeat.o(94714)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 19156, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        AppMethodBeat.i(94748)
        super.onDestroyView()
        AppMethodBeat.o(94748)
    }
}
