/*
 * Supplies the shared frame for the pretty debug screens. `initContentView` builds a
 * PrettyDebugLayout, sets it as the content view, binds it to the decor view, caches its fixed
 * header and then calls the `initPrettyView` hook. The toolbar and scrolling layouts are fixed
 * here. The collapse and bottom providers and their init hooks are empty defaults, which the
 * subclass overrides.
 */
package com.app.debug.pretty.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.main.R
import com.google.android.material.appbar.AppBarLayout
import com.tencent.matrix.trace.core.AppMethodBeat

abstract class ZTPrettyDebugBaseAct : BaseDebugFoundationActivity(), PrettyDebugUi {

    /**
     * Assigned only in `initContentView`. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUI: PrettyDebugLayout

    /**
     * Stays null until `initContentView` copies the layout's fixed header.
     */
    var mFixHeader: ViewGroup? = null

    override fun setPrettyTitle(): String = ""

    override fun initContentView() {
        mUI = PrettyDebugLayout(this)
        setContentView(mUI.layoutId)
        // Views are bound only after `setContentView`, because before that the decor view has no
        // content to search.
        mUI.bindViews(window.decorView)
        mFixHeader = mUI.fixHeader
        // This is called last, so subclass code here can rely on `mUI` and `mFixHeader` being set.
        initPrettyView()
    }

    open fun initPrettyView() {}

    override fun initToolbar(inflated: View) {
        // This assumes the toolbar layout contains `btnBack` and `txtTitle`. A missing view fails
        // with a null dereference.
        inflated.findViewById<View>(R.id.btnBack).setOnClickListener {
            AppMethodBeat.i(139467)
            onBackPressed()
            AppMethodBeat.o(139467)
        }
        inflated.findViewById<TextView>(R.id.txtTitle).text = setPrettyTitle()
    }

    override fun providerToolbarLayout(): Int {
        return R.layout.view_zt_pretty_debug_toolbar
    }

    override fun providerScrollingLayout(): Int {
        return R.layout.view_zt_pretty_debug_scrolling
    }

    override fun setupScrollFlags(params: AppBarLayout.LayoutParams) {
        // The call is qualified with `PrettyDebugUi` so that the interface's default scroll flags
        // are used.
        super<PrettyDebugUi>.setupScrollFlags(params)
    }

    override fun initScrollingView(mScrollingView: View) {
    }

    override fun providerCollapseViewLayout(): Int = 0

    override fun providerBottomBehaviorLayout(): Int = 0

    override fun initCollapse(inflated: View) {
    }

    override fun initBottom(inflated: View) {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

}
