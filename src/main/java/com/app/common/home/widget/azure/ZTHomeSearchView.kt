/*
 * Search bar view that shows suggested search words, one per flipper child, or a fixed hint when
 * there are none, and reports taps to a registered listener. initData rebuilds the flipper
 * children from PersonalizedWordData and keeps the word list in step with them, so performClick
 * can map the displayed child index back to its word. Styling, layout and the app-variant check
 * are open so a subclass can override them, though they are called from the constructor.
 */
package com.app.common.home.widget.azure

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.app.base.search.DarkSearchWordModel
import com.app.base.search.PersonalizedWordData
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.UmengEventUtil
import com.app.base.widget.ZTTextView
import com.app.main.R

import kotlinx.android.synthetic.main.view_home_zt_head_search.view.*

/**
 * @desc 首页搜索view
 **/

open class ZTHomeSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflation must come first because initStyle and initData reach child views through synthetic
    // accessors. Both are skipped in the layout editor, and initData starts with no data, so the
    // hint is shown.
    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        if (!this.isInEditMode) {
            initStyle()
            initData()
        }
    }

    // Declared after the init block, so this null initializer runs after the initData() call in
    // init; only later initData calls leave a list here.
    var mDarkSearchWordModels: List<DarkSearchWordModel.DarkSearchWordBean>? = null

    private var flipperClickListener: OnFlipperClickListener? = null

    open fun initStyle() {
        val colors = if (AppUtil.isZXApp()) {
            "#E0FAFF,#FFF2F7"
        } else {
            "#FFFFFF"
        }

        tvBigSearchBtn.background = BackgroundDrawableUtils.getBgFourOvalDrawable(colors, AppViewUtil.dp2pxFloat(9), AppViewUtil.dp2pxFloat(9), AppViewUtil.dp2pxFloat(9), AppViewUtil.dp2pxFloat(9))
        if (!AppUtil.isZXApp()) {
            tvBigSearchBtn.setTextColor(Color.parseColor("#383F66"))
            ImageLoader.getInstance().display(mSearchIcon, "https://images.example/home/10.0/ywrk/icon_ss_ty@3x.webp")
        } else {
            ImageLoader.getInstance().display(mSearchIcon, "https://images.example/home/10.0/ywrk/icon_ss@3x.webp")
        }
        isClickable = true
    }


    open fun initData(searchData: PersonalizedWordData? = null) {
        this.mFlipperSearch.removeAllViews()
        // A null searchData, darkWord or result list all fall into the hint branch below.
        val darkWordResults = searchData?.darkWord?.darkWordResults

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL

        val textColorStr = if (isMainApp()) {
            "#663C5A86"
        } else {
            "#99FFFFFF"
        }


        // Empty case: one hint text is shown, flipping is stopped and the word list is cleared, so
        // performClick reports a null word.
        if (PubFun.isEmpty(darkWordResults)) {
            var mSearchTxt = ZTTextView.Builder(context).setTextColor(textColorStr).setTextSize(13).build()
            mSearchTxt.setSingleLine()
            mSearchTxt.ellipsize = TextUtils.TruncateAt.END
            mSearchTxt.setText(R.string.tips_zt_search)
            mSearchTxt.layoutParams = layoutParams
            mFlipperSearch.addView(mSearchTxt)
            mFlipperSearch.stopFlipping()
            this.mDarkSearchWordModels = null
            return
        }

        this.mDarkSearchWordModels = darkWordResults

        val searchColor = if (isMainApp()) {
            // 主App的颜色
            "#3C5A86"
        } else {
            "#99FFFFFF"
        }

        // One child is added per word in list order, which keeps displayedChild a valid index into
        // mDarkSearchWordModels; each word also logs its ubtView event.
        for (mDarkSearchWordModel in darkWordResults!!) {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val view = LinearLayout(context)
            view?.orientation = LinearLayout.HORIZONTAL
            view?.layoutParams = params
            val mSearchTxt = ZTTextView.Builder(context).setTextColor(searchColor).setTextSize(13).build()
            mSearchTxt.setSingleLine()
            mSearchTxt.ellipsize = TextUtils.TruncateAt.END
            mSearchTxt.text = mDarkSearchWordModel!!.displayWord
            UmengEventUtil.addUmentEventWatch(mDarkSearchWordModel.ubtView)
            mSearchTxt.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view?.addView(mSearchTxt)
            mFlipperSearch.addView(view)
        }
        // A single word is shown still; flipping starts only from two words.
        if (darkWordResults.size > 1) {
            mFlipperSearch.startFlipping()
        }
        UmengEventUtil.addUmentEventWatch("ZSearch_TuiJian_Show")
    }

    /**
     * 是否是主App
     */
    open fun isMainApp(): Boolean {
        return AppUtil.isZXApp()
    }


    override fun performClick(): Boolean {
        // With a listener and a non-empty list, the word under the currently displayed child is
        // reported. For example, with three words and the second child showing, index 1 is passed.
        if (flipperClickListener != null && mDarkSearchWordModels != null && !mDarkSearchWordModels!!.isEmpty()) {
            val disPlayedIndex = mFlipperSearch.displayedChild
            val word = mDarkSearchWordModels!![disPlayedIndex]
            flipperClickListener?.onFlipperClick(this, word)
            return true
        }
        // Without a listener the default click handling runs; with a listener but no words, it
        // gets a null word and the click counts as handled.
        if (flipperClickListener == null) {
            return super.performClick()
        }
        flipperClickListener?.onFlipperClick(this, null)
        return true
    }

    open fun getLayoutId(): Int {
        return R.layout.view_home_zt_head_search
    }

    open fun setOnFlipperClickListener(onFlipperClickListener: OnFlipperClickListener?) {
        flipperClickListener = onFlipperClickListener
    }

    interface OnFlipperClickListener {
        fun onFlipperClick(view: View?, darkSearchWordModel: DarkSearchWordModel.DarkSearchWordBean?)
    }


}
