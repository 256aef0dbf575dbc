/*
 * Builds a home-page section whose container starts hidden and is shown, with an optional title,
 * on request. provideView inflates the layout and assigns the lateinit views, so it must run
 * before display, dismountView or containerView, which otherwise throw
 * UninitializedPropertyAccessException. display acts only when the inherited mViewer is non-null,
 * and onPageShow runs the parent hook before publishToContainer. No repository is supplied. Every
 * member with logic first offers the call to PatchProxy and returns its result early when a patch
 * handles it.
 */
package com.app.train.home.moduleimpl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.app.base.home.module.ModuleManager
import com.app.base.home.module.ModuleRepository
import com.app.base.utils.AppViewUtil
import com.app.base.utils.StringUtil
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class HomeFlowModule : ModuleManager<View, ModuleRepository>() {

    /**
     * Set to GONE in provideView and made visible again only by display.
     */
    private lateinit var mContainerView: ViewGroup
    /**
     * Exposed unchanged through dismountView.
     */
    private lateinit var mDismountView: ViewGroup
    private lateinit var mTitleView: TextView


    /**
     * A title that StringUtil.strIsNotEmpty rejects leaves the current text in place, but the
     * container and title are still shown.
     */
    fun display(title: String?) {
        if (PatchProxy.proxy(arrayOf(title), this, changeQuickRedirect, false, 35653, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(45067)
        // When mViewer is null nothing changes, so the container stays GONE.
        if (mViewer != null) {
            mContainerView.visibility = View.VISIBLE
            mTitleView.visibility = View.VISIBLE
            if (StringUtil.strIsNotEmpty(title)) {
                mTitleView.text = title
            }
        }

        AppMethodBeat.o(45067)
    }

    val dismountView: View
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35654, arrayOf<Class<*>>(), View::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as View
            }
            AppMethodBeat.i(45071)
            val view = mDismountView
            AppMethodBeat.o(45071)
            return view
        }

    override fun onPageShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35656, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(45088)
        super.onPageShow()
        // The parent's onPageShow runs first, then publishToContainer.
        publishToContainer()
        AppMethodBeat.o(45088)
    }

    override fun provideView(context: Context): ViewGroup? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 35652, arrayOf(Context::class.java), ViewGroup::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewGroup?
        }
        AppMethodBeat.i(45053)
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent returns the layout's own root, and that root's layout_
        // attributes are not applied to any parent here.
        val view = inflater.inflate(R.layout.module_home_flow, null)
        // These casts require the containerView and dismountView ids to be ViewGroups in the
        // layout; otherwise a ClassCastException is thrown.
        mContainerView = view.findViewById<View>(R.id.containerView) as ViewGroup
        mDismountView = view.findViewById<View>(R.id.dismountView) as ViewGroup
        mTitleView = view.findViewById(R.id.tvSection)
        mContainerView.visibility = View.GONE
        // The layout root must also be a ViewGroup for this cast to succeed.
        val inflateView = view as ViewGroup
        AppMethodBeat.o(45053)
        return inflateView
    }

    val containerView: ViewGroup
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35655, arrayOf<Class<*>>(), ViewGroup::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as ViewGroup
            }
            AppMethodBeat.i(45079)
            val view = mContainerView
            AppMethodBeat.o(45079)
            return view
        }

    /**
     * Always returns null, so this module has no repository.
     */
    override fun providerRepository(): ModuleRepository? {
        return null
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Compile-time constant, so any check against it is fixed at build time.
         */
        const val SWITCH_FLOAT = false
        /**
         * dp2px(50) runs once, when the companion is initialized; the getter only returns that
         * stored value unless a patch answers first.
         */
        val HEAD_FLOAT_HEIGHT: Int = AppViewUtil.dp2px(50)
            get() {
                val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35658, arrayOf<Class<*>>(), Integer::class.javaPrimitiveType)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Int
                }
                AppMethodBeat.i(24156)
                val head_float_height = field
                AppMethodBeat.o(24156)
                return head_float_height
            }
    }
}
