/*
 * A Dialog built wholly in code: init stacks a title, a platform row and a cancel line in a column
 * and pins the window to the bottom at full width. Each setter returns the dialog, so calls can be
 * chained. setShareDatas fills the row with one entry per platform. The click listener is read
 * only at click time, so the platforms and the listener can be set in either order.
 */
package com.app.base.share

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil

/**
 * The share board: a sheet at the bottom of the screen with an optional title, one entry per
 * platform and a cancel line. Picking a platform closes it and tells the click listener.
 */
class SharePlatformDialog(context: Context) : Dialog(context) {

    private val titleView = TextView(context)
    private val platformRow = LinearLayout(context)
    /**
     * Null until a listener is set; a click before then only dismisses.
     */
    private var onPlatformClick: ((SharePlatform) -> Unit)? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val padding = AppViewUtil.dp2px(16)
        root.setPadding(0, padding, 0, 0)

        titleView.gravity = Gravity.CENTER
        titleView.textSize = 15f
        titleView.setTextColor(Color.parseColor("#333333"))
        // Hidden at first, so without a setTitle call the sheet begins with the platform row.
        titleView.visibility = View.GONE
        root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        platformRow.orientation = LinearLayout.HORIZONTAL
        platformRow.setPadding(0, padding, 0, padding)
        root.addView(platformRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val cancel = TextView(context)
        cancel.text = "取消"
        cancel.gravity = Gravity.CENTER
        cancel.textSize = 16f
        cancel.setTextColor(Color.parseColor("#333333"))
        cancel.setPadding(0, padding, 0, padding)
        cancel.setOnClickListener { dismiss() }
        root.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        setContentView(root)
        // Touching outside the sheet or the cancel line dismisses without calling the platform
        // listener.
        setCanceledOnTouchOutside(true)
        // window can be null; then the bottom gravity and the full width are not applied.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Shows the title above the platforms; an empty title hides it. */
    fun setTitle(title: String?): SharePlatformDialog {
        titleView.text = title
        titleView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        return this
    }

    /** The platforms offered, in order. */
    fun setShareDatas(platforms: Array<SharePlatform> = SharePlatform.values()): SharePlatformDialog {
        // Clears old entries first, so a second call replaces the platforms instead of adding to
        // them.
        platformRow.removeAllViews()
        for (platform in platforms) {
            val item = TextView(context)
            item.text = platform.mName
            item.gravity = Gravity.CENTER
            item.textSize = 13f
            item.setTextColor(Color.parseColor("#666666"))
            item.setOnClickListener {
                // Dismisses before invoking, so the listener runs after the sheet has begun to
                // close.
                dismiss()
                onPlatformClick?.invoke(platform)
            }
            // Width 0 with weight 1 gives each entry an equal share; with the default 13
            // platforms, each gets one thirteenth of the row.
            platformRow.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return this
    }

    fun setOnPlatformClickListener(listener: (SharePlatform) -> Unit): SharePlatformDialog {
        onPlatformClick = listener
        return this
    }
}
