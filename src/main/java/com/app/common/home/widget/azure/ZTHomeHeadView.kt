/*
 * Home page header that inflates one of two layouts and hands its message, search and transition
 * views the click lambdas a host passes to initView. Search words are fetched over the bus and
 * delivered asynchronously. onPageShow and playMsgAnim drive the message view, and
 * changeTransitionName swaps the transition label and icon.
 */
package com.app.common.home.widget.azure

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle

import com.app.base.helper.ZTABHelper
import com.app.base.home.letter.MailPopupManager
import com.app.base.utils.AppUtil
import com.app.base.utils.ImageLoader
import com.app.main.R

import ctrip.android.bus.Bus

import kotlinx.android.synthetic.main.view_home_zt_head.view.*

class ZTHomeHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), HomeToolViewApi {

    init {
        // Both layouts are read through the same synthetic accessors, which look views up by id,
        // so the v2 layout needs the same ids.
        if (ZTABHelper.isPersonalizedHome()) {
            LayoutInflater.from(context).inflate(R.layout.view_home_zt_head_v2, this)
        } else {

            LayoutInflater.from(context).inflate(R.layout.view_home_zt_head, this)
        }

        // Outside the main app, the name label is recoloured right after inflation.
        if (!AppUtil.isZXApp()) {
            mTvName.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }


    /**
     * 绑定搜索数据
     */
    override fun fetchSearchData() {
        // The reply arrives later through PersonalizedWordCallback, which is given the search
        // view.
        Bus.asyncCallData(context, "search/getPersonalizedWord", PersonalizedWordCallback(mViewSearch))
    }

    /**
     * 初始化事件监听
     */
    override fun initView(notifyClick: () -> kotlin.Unit, searchClick: (Any?) -> kotlin.Unit, transitionClick: () -> kotlin.Unit) {
        // Each lambda is wrapped in a small listener; the search one fires from
        // ZTHomeSearchView.performClick.
        mViewMsg.setOnClickListener(NotifyClickListener(notifyClick))
        mViewSearch.setOnFlipperClickListener(SearchClickListener(searchClick))
        mViewTransition.setOnClickListener(TransitionClickListener(transitionClick))
    }

    /**
     * 每个tab展示的时候，进行相关更新
     */
    override fun onPageShow(lifecycle: Lifecycle?) {
        mViewMsg.updateData(lifecycle)
    }

    /**
     * 收信动效
     */
    override fun playMsgAnim() {
        MailPopupManager.playReceiveAnim(mViewMsg?.getAnimationView())
    }

    /**
     * 设置锚点
     */
    override fun setAnchorTag(anchorViewTag: Any) {
        mViewTransition.tag = anchorViewTag
    }

    /**
     * 变换icon和文案
     */
    override fun changeTransitionName(isSmartTab: Boolean, name: String?) {
        mTvName.text = name
        if (isSmartTab) {
            // For the smart tab, the icon URL depends on whether this is the main app; otherwise
            // one fixed icon is shown. Each call passes its own drawable resource.
            val rikePkTab = if (AppUtil.isZXApp()) {
                "https://images.example/home/10.0/icon_ptms@3x.webp"
            } else {
                "https://images.example/home/10.0/ywrk/icon_ptms_ty@3x.webp"
            }

            ImageLoader.getInstance().display(mImgIcon, rikePkTab, R.drawable.ic_home_smart_switch_circle)
        } else {
            ImageLoader.getInstance().display(mImgIcon, "https://images.example/home/10.0/icon_zhbj@3x.webp", R.drawable.ic_home_smart_switch_pk)
        }

    }
}
