/*
 * Builds a non-cancelable membership-renewal dialog from a MemberRenewInfo. initView clears the
 * frame background, and bindRenewInfo fills the texts, images, colours and benefit row.
 * bindRenewInfo finds every view by id, so it must run after the content layout exists. It returns
 * the dialog so the call can be chained. Tapping the get button logs a click, opens the info's url
 * and dismisses the dialog.
 */
package com.app.common.member.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.dialog.manager.config.SortDialogMsg
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ScaleRadioImageView
import com.app.base.widget.ZTTextView
import com.app.base.widget.line.ZTLineView
import com.app.common.member.model.JsonColor
import com.app.common.member.model.MemberRenewInfo
import com.app.main.R

@SortDialogMsg(key = "MyCenterFragment", type = HomeDialogType.MEMBER_RENEW)
class MemberRenewDialog(context: Context) : BaseCustomDialog(context) {
    override fun initView() {
        mFrame.background = null
        // Not cancelable, so the back key and touches outside do not dismiss the dialog.
        this.setCancelable(false)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_member_renew
    }

    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    /**
     * 处理颜色
     */
    private fun applyColourList(list: List<JsonColor>?) {
        // A null list leaves the layout's default colours. Entries with an empty name or value are
        // skipped, and names other than the two handled here are ignored.
        if (list != null) {
            for (item in list) {
                if (!StringUtil.emptyOrNull(item.colourName) && !StringUtil.emptyOrNull(item.colourValue)) {
                    when (item.colourName) {
                        "subtitleLeft" -> {
                            findViewById<ZTLineView>(R.id.mViewLeftLine).setGrdientBg(PubFun.formatRGBAColors(item.colourValue))
                            findViewById<ZTLineView>(R.id.mViewRightLine).setGrdientBg(PubFun.formatRGBAColors(item.colourValue))
                        }
                        "button" -> {
                            findViewById<ZTTextView>(R.id.mBtnGet).setBackgroundColorStr(PubFun.formatRGBAColors(item.colourValue))
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置数据
     */
    fun bindRenewInfo(renewInfo: MemberRenewInfo?): MemberRenewDialog {
        // A null info binds nothing and logs no show trace, but still returns this so chained
        // calls keep working.
        if (renewInfo == null) {
            return this
        }
        ZTUBTLogUtil.logTrace("me_xufei_jumpwindow_show")
        ImageLoader.getInstance().display(findViewById<ScaleRadioImageView>(R.id.mImgRenewBg), renewInfo.backIconUrl)
        // INVISIBLE rather than GONE keeps the flower's space in the layout.
        findViewById<ImageView>(R.id.mImgRenewFlower).visibility = View.INVISIBLE
        findViewById<ZTTextView>(R.id.mTvRenewTitle).text = renewInfo.title
        findViewById<ZTTextView>(R.id.mTvRenewSubTitle).text = renewInfo.subTitle
        findViewById<ZTTextView>(R.id.mBtnGet).text = renewInfo.buttonTitle
        applyColourList(renewInfo.colourList)
        // The tag badge is hidden and takes no space when buttonTag is null or empty.
        findViewById<ZTTextView>(R.id.mTvTag).visibility = if (StringUtil.emptyOrNull(renewInfo.buttonTag)) View.GONE else View.VISIBLE
        findViewById<ZTTextView>(R.id.mTvTag).text = renewInfo.buttonTag
        findViewById<ZTTextView>(R.id.mBtnGet).setOnClickListener {
            ZTUBTLogUtil.logTrace("me_xufei_jumpwindow_reciveclick")
            URIUtil.openURI(context, renewInfo.url)
            dismiss()
        }
        //权益
        findViewById<LinearLayout>(R.id.mLlCoupon).removeAllViews()
        renewInfo.rightList?.forEach { item ->
            val view = MemberRightCouponView(context)
            view.setDate(item)
            // Zero width with weight 1 splits the row evenly, so three rights each get a third of
            // the row's width.
            view.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply { weight = 1f }
            findViewById<LinearLayout>(R.id.mLlCoupon).addView(view)
        }

        return this
    }
}
