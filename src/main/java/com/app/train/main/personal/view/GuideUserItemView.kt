/*
 * Shows one account row from an AccountPerfectModel in an inflated layout and, while that account
 * is not yet completed, passes row taps to an AccountPerfectListener. The constructor inflates the
 * layout and binds every view once, so later changes to the model do not show. The listener may be
 * set after construction, because the click handler reads it only at tap time.
 */
package com.app.train.main.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.AppViewUtil
import com.app.base.utils.StringUtil
import com.app.main.R
import com.app.train.main.personal.model.AccountPerfectModel
import kotlinx.android.synthetic.main.layout_guide_user_item_view.*

/**
 * 账号子项
 */
@SuppressLint("ViewConstructor")
class GuideUserItemView(context: Context, data: AccountPerfectModel, private val isLast: Boolean) : FrameLayout(context) {
    companion object {
        const val ARROW_URL = "https://images3.c-ctrip.com/talnotra/train_bin/12yue/gerenzhongxin/icon_me_heizuan_jiantou@3x.png"
        /**
         * The preference key is this prefix plus the account type, so type 8 gives
         * "ACCOUNT_WECHAT_REDDOT_8". The red dot stays visible until that key holds true, since a
         * missing key reads as false.
         */
        const val SP_KEY_WECHAT = "ACCOUNT_WECHAT_REDDOT_"
    }

    private val accountModel: AccountPerfectModel = data

    // Nullable, so taps that come before setItemClickListener is called do nothing.
    private var itemClickListener: AccountPerfectListener? = null

    init {
        View.inflate(context, R.layout.layout_guide_user_item_view, this)
        bindViews()
    }

    private fun bindViews() {
        AppViewUtil.displayImage(iv_icon, accountModel.iconUrl)
        tv_title.text = accountModel.title
        //如果没有二级标题
        if (StringUtil.emptyOrNull(accountModel.subtitle)) {
            tv_subtitle.visibility = View.GONE
        } else {
            tv_subtitle.visibility = View.VISIBLE
            tv_subtitle.text = accountModel.subtitle
        }

        //微信、且没有点击过小红点
        if (accountModel.type == 8 && !ZTSharePrefs.getInstance().getBoolean(SP_KEY_WECHAT + accountModel.type, false)) {
            iv_red_point.visibility = View.VISIBLE
        } else {
            iv_red_point.visibility = View.GONE
        }

        // isSuccess picks both the text and the colour: unfinished rows show btnName in the darker
        // grey, and finished rows show successBtnName in the lighter grey.
        if (!accountModel.isSuccess) {
            tv_to_open.text = accountModel.btnName
            tv_to_open.setTextColor(Color.parseColor("#666666"))
        } else {
            tv_to_open.text = accountModel.successBtnName
            tv_to_open.setTextColor(Color.parseColor("#999999"))
        }

        AppViewUtil.displayImage(iv_guide_arrow, ARROW_URL)

        // The last row hides its bottom divider.
        line.visibility = if (isLast) View.GONE else View.VISIBLE

        if (!accountModel.isSuccess) {
            //item的点击
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemClickListener?.onPerfect(accountModel)
                }
            })
        } else {
            // Completed rows drop any earlier tap handler, so tapping them no longer reaches the
            // listener.
            setOnClickListener(null)
        }
    }


    fun setItemClickListener(listener: AccountPerfectListener) {
        itemClickListener = listener
    }
}
