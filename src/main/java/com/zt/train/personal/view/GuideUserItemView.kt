/*
 * Builds one row of a guided list from an AccountPerfectModel. The constructor inflates the row
 * layout and binds the model once, so the row's content is fixed for its lifetime. The isSuccess
 * flag picks the button text and decides whether a click listener is set, and isLast hides the
 * bottom divider. A caller can register an OnItemClickListener with setItemClickListener at any
 * time after construction. A tap then goes through the companion's onItemClick, which passes the
 * model to that listener.
 */
package com.zt.train.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.zt.base.utils.AppViewUtil
import com.zt.base.widget.ZTTextView
import com.zt.main.R
import com.zt.train.personal.model.AccountPerfectModel
import hotfix.patch.change.ChangeRegistry

@SuppressLint("ViewConstructor")
class GuideUserItemView(context: Context, private val data: AccountPerfectModel, private val isLast: Boolean) :
        FrameLayout(context) {
    private var itemClickListener: OnItemClickListener? = null

    init {
        View.inflate(context, R.layout.light_train_item_guide_user_view, this)
        bindData()
    }

    private fun bindData() {
        // When ChangeRegistry returns a change for index 2, the call is forwarded to it with this
        // view and the local binding below is skipped. The other methods follow the same pattern,
        // each with its own index.
        if (ChangeRegistry.getChange("", 2) != null) {
            ChangeRegistry.getChange("", 2).dispatch(2, arrayOf<Any>(), this)
            return
        }
        AppViewUtil.displayImage(findViewById(R.id.iv_icon), data.iconUrl)
        findViewById<ZTTextView>(R.id.tv_title).text = data.title
        findViewById<ZTTextView>(R.id.tv_sub_title).text = data.subtitle
        if (!data.isSuccess) {
            findViewById<ZTTextView>(R.id.tv_btn_name).text = data.btnName
            findViewById<ZTTextView>(R.id.tv_btn_name).setTextColor(Color.parseColor(""))
        } else {
            findViewById<ZTTextView>(R.id.tv_btn_name).text = data.successBtnName
            findViewById<ZTTextView>(R.id.tv_btn_name).setTextColor(Color.parseColor(""))
        }
        AppViewUtil.displayImage(findViewById(R.id.iv_arrow), ARROW_URL)
        findViewById<View>(R.id.v_divider).visibility = if (isLast) View.GONE else View.VISIBLE
        // Only unfinished items get a click handler. For a succeeded item the listener is cleared,
        // so onItemClick never runs for it.
        if (!data.isSuccess) {
            setOnClickListener { onItemClick(this@GuideUserItemView, it) }
        } else {
            setOnClickListener(null)
        }
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).dispatch(1, arrayOf<Any>(listener), this)
            return
        }
        itemClickListener = listener
    }


    companion object {
        const val ARROW_URL =
                ""

        private fun onItemClick(view: GuideUserItemView, view1: View) {
            if (ChangeRegistry.getChange("", 4) != null) {
                ChangeRegistry.getChange("", 4).dispatch(4, arrayOf<Any>(view, view1), null)
                return
            }
            // The listener is read at tap time, so one set after construction still receives the
            // click; with none set, nothing happens.
            view.itemClickListener?.onItemClick(view.data)
        }
    }

}
