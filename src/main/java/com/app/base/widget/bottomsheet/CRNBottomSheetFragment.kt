/*
 * Builds the sheet's view in code from its arguments. The view is a white vertical column with a
 * title row above a frame that takes the remaining height, and onViewCreated adds the CRN page to
 * that frame as a child fragment. newInstance packs every option into the arguments bundle, and
 * both callbacks read the options back from there, so a recreated sheet is built the same way.
 */
package com.app.base.widget.bottomsheet

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ctrip.android.reactnative.CRNBaseFragment

/**
 * A CRN page in a bottom sheet, under a title row with a close button (unless hidden). The sheet
 * is heightRatio of the screen's height when that is set, else at most maxHeight dp.
 */
class CRNBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * needMiddleState is switched off for every instance when it is constructed.
     */
    init {
        needMiddleState = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        val metrics = context.resources.displayMetrics
        val ratio = args.getFloat(KEY_HEIGHT_RATIO)
        // A missing ratio reads as 0 and picks the dp limit. With a ratio, 0.6 on a 2000 px tall
        // screen gives 1200 px; without one, maxHeight 400 dp at density 3 also gives 1200 px.
        val height = if (ratio > 0) (metrics.heightPixels * ratio).toInt()
        else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, args.getInt(KEY_MAX_HEIGHT).toFloat(), metrics).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // A height of 0 (no ratio, and maxHeight 0 or absent) falls back to wrapping the
            // content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val row = FrameLayout(context)
        row.addView(TextView(context).apply {
            text = args.getString(KEY_TITLE).orEmpty()
            setTextColor(Color.BLACK)
            textSize = 16f
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        if (!args.getBoolean(KEY_HIDE_CLOSE)) {
            row.addView(TextView(context).apply {
                text = "×"
                textSize = 20f
                setPadding(24, 0, 24, 0)
                // dismissAllowingStateLoss lets a tap close the sheet even after its state was
                // saved, without throwing.
                setOnClickListener { dismissAllowingStateLoss() }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }
        root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Zero height with weight 1 makes the page frame fill whatever height the title row
        // leaves.
        root.addView(FrameLayout(context).apply { id = CONTAINER_ID },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager already holds the restored page in the
        // frame, so a new page is added only when none is found there.
        if (childFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            val page = CRNBaseFragment()
            page.arguments = Bundle().apply {
                putString(CRNBaseFragment.CRNURLKey, requireArguments().getString(KEY_URL))
                putString(KEY_EXTEND_DATA, requireArguments().getString(KEY_EXTEND_DATA))
            }
            // The page is committed immediately, and this is allowed after state saving, so the
            // page is in place when this returns.
            childFragmentManager.beginTransaction().add(CONTAINER_ID, page).commitNowAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The id is generated once per process and shared by all sheets; each sheet looks it up
         * only in its own child fragment manager.
         */
        private val CONTAINER_ID = View.generateViewId()
        private const val KEY_URL = "url"
        private const val KEY_EXTEND_DATA = "extendData"
        private const val KEY_TITLE = "title"
        private const val KEY_HIDE_CLOSE = "hideCloseButton"
        private const val KEY_HEIGHT_RATIO = "heightRatio"
        private const val KEY_MAX_HEIGHT = "maxHeight"

        @JvmStatic
        fun newInstance(url: String?, extendData: String?, hideCloseButton: Boolean, heightRatio: Float, maxHeight: Int, title: String?) =
                CRNBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putString(KEY_URL, url)
                        putString(KEY_EXTEND_DATA, extendData)
                        putBoolean(KEY_HIDE_CLOSE, hideCloseButton)
                        putFloat(KEY_HEIGHT_RATIO, heightRatio)
                        putInt(KEY_MAX_HEIGHT, maxHeight)
                        putString(KEY_TITLE, title)
                    }
                }
    }
}
