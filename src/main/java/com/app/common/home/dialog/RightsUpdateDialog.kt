/*
 * Shows the rights-update pop-up for a member. queryPopup fetches a RightsUpdateModel for a
 * logged-in user and passes null otherwise. show keeps a non-null model and calls back so the
 * caller can queue the dialog. When it is displayed, initView binds the texts and the button, and
 * fills a vertical list through the private adapter, one row per right. show must come before
 * display, since initView reads the kept model.
 */
package com.app.common.home.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.common.home.dialog.model.RightsUpdateModel
import com.app.jsc.ZTService
import com.app.main.R

/**
 * The pop-up that tells a member the rights were updated: texts, the list of rights and a button
 * that opens the rights page.
 */
class RightsUpdateDialog(context: Context) : BaseCustomDialog(context) {

    /**
     * Null until show receives a model; initView returns early without it.
     */
    private var model: RightsUpdateModel? = null

    override fun getContentLayoutRes(): Int = R.layout.rights_update_dialog

    override fun getPriority(): Int = HomeDialogType.RIGHTS_UPDATE.priority

    override fun showBottomCloseBtn(): Boolean = true

    override fun initView() {
        // Drops the base frame's background, so only this layout's own content is drawn.
        mFrame.background = null
        // Without a model nothing is bound and no show trace is logged.
        val data = model ?: return
        findViewById<TextView>(R.id.tv_top_title).text = data.title
        findViewById<TextView>(R.id.tv_top_sub_title).text = data.subTitle
        val jump = findViewById<TextView>(R.id.tv_jump)
        jump.text = data.buttonName
        // The tap logs its trace, opens buttonUrl, then dismisses the dialog.
        jump.setOnClickListener {
            ZTUBTLogUtil.logTrace("home_rights_update_click")
            URIUtil.openURI(context, data.buttonUrl)
            dismiss()
        }
        val list = findViewById<RecyclerView>(R.id.rv_rights)
        list.layoutManager = LinearLayoutManager(context)
        // Null rights become an empty list, so the list shows zero rows instead of failing.
        list.adapter = RightAdapter(data.rights ?: emptyList())
        // Logged each time initView runs with a model.
        ZTUBTLogUtil.logTrace("home_rights_update_show")
    }

    /**
     * Keeps the pop-up's data; with data, [loadDataSuccess] runs so the caller can queue it.
     */
    fun show(model: RightsUpdateModel?, loadDataSuccess: () -> Unit) {
        // A null model skips loadDataSuccess, so the caller does not queue the pop-up.
        if (model == null) {
            return
        }
        this.model = model
        loadDataSuccess()
    }

    /**
     * Holds a fixed list of rights; each row inflates the item layout and binds one right.
     */
    private class RightAdapter(private val rights: List<RightsUpdateModel.Right>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rights_update_item, parent, false)
            // ViewHolder is abstract, so an empty anonymous subclass wraps the row; views are
            // looked up again on each bind.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // position ranges from 0 to getItemCount minus one, so this index stays inside the
            // list.
            val right = rights[position]
            val view: View = holder.itemView
            ImageLoader.getInstance().display(view.findViewById<ImageView>(R.id.iv_icon), right.icon)
            view.findViewById<TextView>(R.id.tv_tip).text = right.tag
            view.findViewById<TextView>(R.id.tv_title).text = right.rightName
            view.findViewById<TextView>(R.id.tv_discount).text = right.value
        }

        /**
         * For example, a model with three rights gives three rows.
         */
        override fun getItemCount(): Int = rights.size
    }

    companion object {
        /** Asks for the pop-up of a logged-in user; the callback gets null without one. */
        fun queryPopup(callback: (RightsUpdateModel?) -> Unit) {
            // A logged-out user gets null at once, and no request is made.
            if (!ZTLoginManager.isLogined()) {
                callback(null)
                return
            }
            // Both outcomes call the callback once; an error always gives null.
            ZTService.build("15791", "getRightsUpdateInfo").call(object : ZTCallbackBase<RightsUpdateModel>() {
                override fun onSuccess(model: RightsUpdateModel?) {
                    callback(model)
                }

                override fun onError(error: TZError?) {
                    callback(null)
                }
            })
        }
    }
}
