/*
 * Supplies its view through the ModuleManager hooks. provideView builds a grey rounded View,
 * generateLayoutParams sizes it, and onPageFirstShow publishes it to the container.
 * providerRepository returns null, so the view gets its look only from provideView, and its click
 * goes to PreMainFragment.showAgainDialog.
 */
package com.app.main.premain.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.home.module.ModuleManager
import com.app.base.home.module.ModuleRepository
import com.app.main.premain.PreMainFragment

/**
 * Placeholder block 1 of the restricted home page; a tap offers the user protocol again.
 */
class PreMainIMG1Module : ModuleManager<View, ModuleRepository>() {

    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        // Density comes from the system resources rather than from a view's context. At density 3
        // the block is 360 px tall, with 36 px side and top margins.
        val density = android.content.res.Resources.getSystem().displayMetrics.density
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * density).toInt()).apply {
            val margin = (12 * density).toInt()
            leftMargin = margin
            rightMargin = margin
            topMargin = margin
        }
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        // Skips publishing when getMViewer returns null, so the container only gets a module that
        // has a view.
        if (getMViewer() != null) {
            publishToContainer()
        }
    }

    override fun providerRepository(): ModuleRepository? = null

    override fun provideView(context: Context): View? = View(context).apply {
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#F2F4F7"))
            cornerRadius = 12 * resources.displayMetrics.density
        }
        setOnClickListener { PreMainFragment.showAgainDialog(context) }
    }
}
