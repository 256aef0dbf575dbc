/*
 * Shows the potential-member offer pop-up from a PotentialPointModel. The model comes from
 * queryPopup. It is handed to show, which keeps it and calls back so the caller can queue the
 * dialog. initView later binds the kept model to the layout. So show must run before the dialog is
 * displayed, or initView finds no model and leaves the layout unfilled.
 */
package com.app.common.home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.common.home.dialog.model.PotentialPointModel
import com.app.jsc.ZTService
import com.app.main.R

/**
 * The pop-up that offers a potential member the membership: texts, a discount and a button that
 * opens the offer.
 */
class HomePotentialDialog(context: Context) : BaseCustomDialog(context) {

    /**
     * Stays null until show gets a non-null model; initView reads it.
     */
    private var model: PotentialPointModel? = null

    override fun getContentLayoutRes(): Int = R.layout.home_potential_dialog

    override fun getPriority(): Int = HomeDialogType.POTENTIAL_MEMBER.priority

    override fun showBottomCloseBtn(): Boolean = true

    override fun initView() {
        // Drops the base frame's background, so only this layout's own content is drawn.
        mFrame.background = null
        // Without a model the views keep their layout defaults and no show trace is logged.
        val data = model ?: return
        findViewById<TextView>(R.id.tv_top_title).text = data.topTitle
        findViewById<TextView>(R.id.tv_top_sub_title).text = data.topSubTitle
        findViewById<TextView>(R.id.tv_discount).text = data.discount
        findViewById<TextView>(R.id.tv_main_title).text = data.mainTitle
        findViewById<TextView>(R.id.tv_main_sub_title).text = data.mainSubTitle
        val jump = findViewById<TextView>(R.id.tv_jump)
        jump.text = data.buttonText
        // The tap logs its trace, then opens buttonUrl, then closes the pop-up.
        jump.setOnClickListener {
            ZTUBTLogUtil.logTrace("home_potential_popup_click")
            URIUtil.openURI(context, data.buttonUrl)
            dismiss()
        }
        val tip = findViewById<TextView>(R.id.tv_tip)
        // The tip row only takes space when tipText has text; otherwise it is GONE.
        if (StringUtil.strIsNotEmpty(data.tipText)) {
            tip.visibility = View.VISIBLE
            tip.text = data.tipText
        } else {
            tip.visibility = View.GONE
        }
        ZTUBTLogUtil.logTrace("home_potential_popup_show")
    }

    /**
     * Keeps the pop-up's data; with data, [loadDataSuccess] runs so the caller can queue it.
     */
    fun show(model: PotentialPointModel?, loadDataSuccess: () -> Unit) {
        // A null model keeps nothing and skips loadDataSuccess, so the caller never queues the
        // pop-up.
        if (model == null) {
            return
        }
        this.model = model
        loadDataSuccess()
    }

    companion object {
        /** Asks for the pop-up of a logged-in user; the callback gets null without one. */
        fun queryPopup(callback: (PotentialPointModel?) -> Unit) {
            // A logged-out user gets null at once, and no request is sent.
            if (!ZTLoginManager.isLogined()) {
                callback(null)
                return
            }
            // Success and error each end in one callback call. Success passes on whatever model
            // arrives, null included.
            ZTService.build("15791", "getPotentialPoint").call(object : ZTCallbackBase<PotentialPointModel>() {
                override fun onSuccess(model: PotentialPointModel?) {
                    callback(model)
                }

                override fun onError(error: TZError?) {
                    callback(null)
                }
            })
        }
    }
}
