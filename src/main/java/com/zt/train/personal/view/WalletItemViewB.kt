/*
 * Shows one wallet entry of the personal center. setData fills the texts from a
 * PersonalCenterService, keeps that service for the click handler and for updateRedPoint, and
 * installs a click that forwards the service to the JumpListener given to setOnJumpListener.
 * updateCount replaces the title with a counting loan amount only once, and records in shared
 * preferences that the animation has run. Each public method and onDetachedFromWindow first asks
 * ChangeRegistry for a redirect under its own index; if one exists, the arguments go to it and the
 * method's own body is skipped.
 */
package com.zt.train.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.uc.IncreasingNumberTextView
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.listener.JumpListener
import com.zt.train.personal.model.PersonalCenterService
import com.zt.train.personal.redpoint.RedPointRules
import patch.redirect.core.ChangeRegistry

/**
 * The view has only the Context constructor, so it is built in code rather than inflated from XML,
 * and the annotation silences the lint check for that.
 */
@SuppressLint("ViewConstructor")
class WalletItemViewB(context: Context) : FrameLayout(context) {
    /**
     * Stays null until setData runs; updateRedPoint returns early while it is null.
     */
    private var centerService: PersonalCenterService? = null
    /**
     * The click handler reads this when the click happens, so the listener may be set before or
     * after setData, and clicks do nothing while it is null.
     */
    private var jumpListener: JumpListener? = null

    init {
        View.inflate(context, R.layout.c_train_wallet_personal_center_item_view_b,
                this)
    }

    fun setData(centerService: PersonalCenterService) {
        if (ChangeRegistry.getRedirect("", 1) != null) {
            ChangeRegistry.getRedirect("", 1).dispatch(1, arrayOf<Any?>(centerService), this)
            return
        }
        ZTUBTLogUtil.logTrace(centerService.getUbtView())
        this.centerService = centerService
        tag = centerService.getType()
        // tv_title shows the description, tv_name the title and tv_desc the subtitle; updateCount
        // may later overwrite or hide tv_title.
        findViewById<ZTTextView>(R.id.tv_title).text = centerService.getDesc()
        findViewById<ZTTextView>(R.id.tv_name).text = centerService.getTitle()
        findViewById<ZTTextView>(R.id.tv_desc).text = centerService.getSubTitle()

        setOnClickListener(branch@{ v: View? ->
            if (ChangeRegistry.getRedirect("", 7) != null) {
                ChangeRegistry.getRedirect("", 7).dispatch(7, arrayOf<Any?>(this, centerService, v), null)
                return@branch
            }
            if (this.jumpListener == null) {
                return@branch
            }
            this.jumpListener!!.onJump(centerService)
        })
        // Runs after centerService is stored, because updateRedPoint returns early while it is
        // null.
        updateRedPoint()
    }

    fun setOnJumpListener(jumpListener: JumpListener) {
        if (ChangeRegistry.getRedirect("", 4) != null) {
            ChangeRegistry.getRedirect("", 4).dispatch(4, arrayOf<Any?>(jumpListener), this)
            return
        }
        this.jumpListener = jumpListener
    }

    fun updateCount(buttonDesc: String, loanAmount: String?, loanAmountDesc: String?) {
        if (ChangeRegistry.getRedirect("", 3) != null) {
            ChangeRegistry.getRedirect("", 3).dispatch(3, arrayOf<Any?>(buttonDesc, loanAmount, loanAmountDesc), this)
            return
        }
        // The flag defaults to false, so the animation runs on the first call that has both loan
        // values.
        val showed = ZTSharePrefs.getInstance().getBoolean(IS_BORROW_CASH_ANIM_SHOWED, false)
        // A missing amount or description, or an animation already shown, gives the plain branch:
        // buttonDesc goes into tv_title and the loan layout is hidden.
        if (null == loanAmountDesc || null == loanAmount || showed) {
            val textView = findViewById<ZTTextView>(R.id.tv_title)
            textView.visibility = View.VISIBLE

            val loanLayout = findViewById<RelativeLayout>(R.id.rl_loan_desc)
            loanLayout.visibility = View.GONE

            findViewById<ZTTextView>(R.id.tv_title).text = buttonDesc
        } else {
            findViewById<ZTTextView>(R.id.tv_title).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_loan_desc).visibility = View.VISIBLE

            // An amount that toLong cannot parse, such as "12.5", is logged and leaves la at 0, so
            // the counter goes from 0 to 0.
            var la: Long = 0
            try {
                la = loanAmount.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            findViewById<IncreasingNumberTextView>(R.id.tv_loan_amount)
                    .setStartAndEndNumber(0, la, 1000)
            findViewById<ZTTextView>(R.id.tv_loan_desc).text = loanAmountDesc
            // The flag is set once the animation starts, so later calls, even on new instances,
            // take the plain branch.
            ZTSharePrefs.getInstance().putBoolean(IS_BORROW_CASH_ANIM_SHOWED, true)
        }
    }

    fun updateRedPoint() {
        if (ChangeRegistry.getRedirect("", 2) != null) {
            ChangeRegistry.getRedirect("", 2).dispatch(2, arrayOf<Any?>(), this)
            return
        }
        // With no service the dot keeps its current visibility.
        if (centerService == null) {
            return
        }
        val viewId = findViewById<ImageView>(R.id.iv_red_dot)
        // The dot shows only when the service has a red point and RedPointRules does not report it
        // dismissed for this type; both other cases hide it.
        viewId.visibility = if (centerService!!.isHasRedPoint) {
            val result = RedPointRules.isRedPointDismissed(centerService!!.getType())
            if (result) View.GONE else View.VISIBLE
        } else View.GONE
    }

    override fun onDetachedFromWindow() {
        if (ChangeRegistry.getRedirect("", 5) != null) {
            ChangeRegistry.getRedirect("", 5).dispatch(5, arrayOf<Any?>(), this)
            return
        }
        super.onDetachedFromWindow()
        // Stops the counter's animation when the view leaves the window, after checking that the
        // layout holds the counter.
        if (findViewById<IncreasingNumberTextView>(R.id.tv_loan_amount) != null) {
            findViewById<IncreasingNumberTextView>(R.id.tv_loan_amount).cancelAnimation()
        }
    }

    companion object {
        const val IS_BORROW_CASH_ANIM_SHOWED = ""
    }
}
