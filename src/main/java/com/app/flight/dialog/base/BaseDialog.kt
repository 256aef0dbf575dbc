/*
 * Template for dialogs: onCreate builds and installs the content view, then calls bindListeners
 * and afterInit in that order. Subclasses must therefore create their views in createContentView
 * before listeners use them.
 */
package com.app.flight.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

abstract class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        rootView = createContentView()
        setContentView(rootView)
        bindListeners()
        afterInit()
        // This runs last, so any outside-touch setting made in afterInit is overridden.
        setCanceledOnTouchOutside(false)
    }

    abstract fun createContentView(): View
    abstract fun bindListeners()
    open fun afterInit() {
    }
}
