/*
 * Shrinks an activity's content view while the soft keyboard is up and restores it afterward,
 * judging visibility from the window's visible display frame. The constructor registers a global
 * layout listener on android.R.id.content, and its first call records the full content height in
 * the shared companion fields. Each later call whose visible height has changed resizes the
 * content and shifts the custom view of every PayBaseInputHalfFragment. Companion state is shared
 * by all instances and is zeroed by clear and removeGlobalLayoutListener.
 */
package ctrip.android.pay.business.bankcard.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.business.bankcard.fragment.PayBaseInputHalfFragment
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.base.component.dialog.CtripDialogHandleEvent

class SoftHideKeyBoardUtil(activity: CtripBaseActivity) {

    companion object {
        /**
         * Measured height of the content frame when the constructor ran; 0 if it was not yet
         * measured or is not a FrameLayout.
         */
        var windowHeight = 0
            get() {
                AppMethodBeat.i(145884)
                val height = field
                AppMethodBeat.o(145884)
                return height
            }
            set(value) {
                AppMethodBeat.i(145897)
                field = value
                AppMethodBeat.o(145897)
            }
        /**
         * Baseline keyboard-free height for every comparison; it stays 0 until the first layout
         * pass, and while it is 0, isSoftKeyboardShow returns false.
         */
        var contentHeight = 0 // 纯viewtree高度
            get() {
                AppMethodBeat.i(145913)
                val height = field
                AppMethodBeat.o(145913)
                return height
            }
            set(value) {
                AppMethodBeat.i(145920)
                field = value
                AppMethodBeat.o(145920)
            }
        var isInit = false
            get() {
                AppMethodBeat.i(145859)
                val init = field
                AppMethodBeat.o(145859)
                return init
            }
            set(value) {
                AppMethodBeat.i(145870)
                field = value
                AppMethodBeat.o(145870)
            }

        fun clear() {
            AppMethodBeat.i(145934)
            PayLogUtil.payLogDevTrace("o_pay_softhidekeyboardutil_clear")
            isInit = false
            windowHeight = 0
            contentHeight = 0
            AppMethodBeat.o(145934)
        }
    }

    /**
     * Visible height seen on the last processed pass; because it starts at 0, the first pass
     * always runs the resize logic.
     */
    private var usableHeightPrevious = 0
    private var mChildOfContent: View? = null
    private var mListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Null unless the content view's layout params are LinearLayout.LayoutParams; when null,
     * height changes are skipped but fragment margins still apply.
     */
    private var frameLayoutParams: LinearLayout.LayoutParams? = null
    private var isfirst = true
    /**
     * When true, the next pass that finds the keyboard hidden clears this flag and invokes
     * mCloseEvent once.
     */
    private var mCloseState = false
    private var mCloseEvent:CtripDialogHandleEvent? = null

    /**
     * Height of the window area not covered by system UI or the keyboard; 0 when there is no
     * content view, since the Rect stays empty.
     */
    private fun computeUsableHeight(): Int {
        AppMethodBeat.i(146121)
        val r = Rect()
        mChildOfContent?.getWindowVisibleDisplayFrame(r)
        val frameType = r.bottom - r.top
        AppMethodBeat.o(146121)
        return frameType
    }

    private fun possiblyResizeChildOfContent(activity: CtripBaseActivity?) {
        AppMethodBeat.i(146052)
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = contentHeight
            val heightDifference = usableHeightSansKeyboard - usableHeightNow

            // The keyboard counts as shown when it covers over a quarter of contentHeight: with
            // 2000 and a visible 1200, the difference 800 exceeds 500, so the content becomes 1200
            // and each input fragment's view moves down 800; a visible 1900 counts as hidden.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                frameLayoutParams?.height = usableHeightSansKeyboard - heightDifference
                activity?.supportFragmentManager?.fragments?.forEach {
                    if (it is PayBaseInputHalfFragment)
                        updateInputLayoutParams(it, heightDifference)
                }
            } else {
                // keyboard probably just became hidden
                frameLayoutParams?.height = usableHeightSansKeyboard
                activity?.supportFragmentManager?.fragments?.forEach {
                    if (it is PayBaseInputHalfFragment)
                        resetInputLayoutParams(it)
                }
                if(mCloseState){
                    mCloseState = false
                    mCloseEvent?.callBack()
                }
            }
            mChildOfContent?.requestLayout()

            // Recorded only after a change, so repeated passes with the same visible height do
            // nothing.
            usableHeightPrevious = usableHeightNow
        }
        AppMethodBeat.o(146052)
    }

    /**
     * Pushes the fragment's pay_fl_custom_view down by keyHeight pixels through its top margin;
     * fragments that are not PayBaseHalfScreenFragment, or that lack that view, are ignored.
     */
    fun updateInputLayoutParams(fragment: Fragment?, keyHeight: Int) {
        AppMethodBeat.i(146083)
        if (fragment is PayBaseHalfScreenFragment) {
            val createView = fragment.payRootView
            val topView = createView?.findViewById<View>(R.id.pay_fl_custom_view)
            if (topView != null) {
                // Requires the view's parent to be a RelativeLayout; reassigning layoutParams
                // makes the view lay out again.
                val layoutParams = topView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = keyHeight
                topView.layoutParams = layoutParams
            }
        }
        AppMethodBeat.o(146083)
    }

    fun resetInputLayoutParams(fragment: Fragment?) {
        AppMethodBeat.i(146090)
        if (fragment is PayBaseHalfScreenFragment) {
            val createView = fragment.payRootView
            val topView = createView?.findViewById<View>(R.id.pay_fl_custom_view)
            if (topView != null) {
                val layoutParams = topView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = 0
                topView.layoutParams = layoutParams
            }
        }
        AppMethodBeat.o(146090)
    }

    /**
     * Applies the same quarter-of-contentHeight threshold as the listener, but to the current
     * frame rather than the last recorded one.
     */
    fun isSoftKeyboardShow(): Boolean {
        AppMethodBeat.i(146062)
        val usableHeightNow = computeUsableHeight()
        val usableHeightSansKeyboard = SoftHideKeyBoardUtil.contentHeight
        val heightDifference = usableHeightSansKeyboard - usableHeightNow
        if (heightDifference > (usableHeightSansKeyboard/4)) {
            AppMethodBeat.o(146062)
            return true
        } else {
            AppMethodBeat.o(146062)
            return false
        }
    }

    /**
     * Restores the content to full height if the keyboard is showing now, without touching
     * fragment margins or usableHeightPrevious.
     */
    fun resetParentView() {
        AppMethodBeat.i(146073)
        if (isSoftKeyboardShow()) {
                frameLayoutParams?.height = SoftHideKeyBoardUtil.contentHeight
            mChildOfContent?.requestLayout()
        }
        AppMethodBeat.o(146073)
    }

    /**
     * Detaches the listener and zeroes the shared state and any pending close callback; repeated
     * calls do nothing because mListener is then null.
     */
    fun removeGlobalLayoutListener(){
        AppMethodBeat.i(146099)
        if (mListener != null) {
            mChildOfContent?.viewTreeObserver?.removeOnGlobalLayoutListener(mListener)
            mListener = null
            isfirst = false

            isInit = false
            windowHeight = 0
            contentHeight = 0
            mCloseState = false
            mCloseEvent = null
        }
        AppMethodBeat.o(146099)
    }

    fun setCloseState(closeState:Boolean){
        mCloseState = closeState
    }

    fun setCloseEventCallback(closeEvent: CtripDialogHandleEvent){
        AppMethodBeat.i(146110)
        mCloseEvent = closeEvent
        AppMethodBeat.o(146110)
    }

    init{
        AppMethodBeat.i(146028)
        val content: FrameLayout? = activity.findViewById<View>(android.R.id.content) as? FrameLayout
        windowHeight = content?.measuredHeight ?: 0
        mChildOfContent = content
        mListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (isfirst) {
                contentHeight = mChildOfContent?.height ?: 0
                isfirst = false
            }
            possiblyResizeChildOfContent(activity)
        }
        mChildOfContent?.viewTreeObserver?.addOnGlobalLayoutListener(mListener)
        frameLayoutParams = mChildOfContent?.layoutParams as? LinearLayout.LayoutParams
        isInit = true
        AppMethodBeat.o(146028)
    }
}
