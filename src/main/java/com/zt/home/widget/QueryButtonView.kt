/*
 * A home-screen search button view that inflates its layout, styles the button and passes clicks
 * to an OnSearchListener along with the current smart-search flag. renderButtonText sets the
 * button text to either a caller-supplied smart text, configured text or a blank. loadData fetches
 * label titles inside trainScope, and renderView then fills a ViewFlipper with one text view per
 * non-empty title; on failure, or when there are no titles, the label container is hidden. When
 * detached, the view stops flipping and any running Lottie animation.
 */
package com.zt.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import com.zt.base.config.ZTConfigManager
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.utils.AppUtil
import com.zt.base.utils.SkinChangeUtil
import com.zt.base.utils.StringUtil
import com.zt.base.widget.ZTTextView
import com.zt.base.widget.tab.lottie.ZtLottieImageView
import com.zt.home.listener.OnSearchListener
import com.zt.home.model.UserLabelData
import com.zt.main.R

class QueryButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 搜索点击监听器
    private var searchListener: OnSearchListener? = null
    // 当前是否为智能搜索状态；点击时传给监听器
    private var smartSearch: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_query_btn_main, this)
        clipChildren = false
        // initView must run after inflate, because txtView and the lazy views find their children
        // by id in the inflated layout.
        initView()
    }

    private fun initView() {
        txtView.background = resources.getDrawable(R.drawable.bg_main_color_ripple_four_oval_45)
        // force is needed here because smartSearch starts as false, so an unforced call with false
        // would return early and never set the text.
        renderButtonText(false, force = true)
        txtView.setFitBold(true)
        txtView.textSize = 20f
        SkinChangeUtil.changeSearchBtn(txtView)

        txtView.setOnClickListener {
            searchListener?.onSearch(smartSearch)
        }
    }

    /**
     * Unlike the lazy views below, this getter calls findViewById again on every access.
     */
    val txtView: ZTTextView
        get() = findViewById(R.id.button_view)

    /**
     * 请求搜索跑马灯标签
     */
    fun loadData() {
        trainScope {
            val api = Api(17679, "")
            val request = ZTRequest.build(api.code, api.name, UserLabelData::class.java)
                .config(mDefaultConfig)
                .config(null)
                .addParams(null)
                .handleHttpHeader()
            // Only a non-null result with resultCode 1 and a non-null titleArray is rendered;
            // every other outcome hides the label container.
            val data = request.awaitNullable()
            if (data != null && data.resultCode == 1 && data.titleArray != null) {
                renderView(data)
            } else {
                // 请求失败或无数据时隐藏标签视图
                viewSearchLabelRl.visibility = View.GONE
            }
        }.catch {
            // 异常时隐藏
            viewSearchLabelRl.visibility = View.GONE
        }
    }

    /**
     * 停止 ViewFlipper 轮播和 Lottie 动画
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (viewFlipper != null && viewFlipper.isFlipping) {
            viewFlipper.stopFlipping()
        }
        if (lottieView != null && lottieView.isAnimating) {
            lottieView.cancelAnimation()
        }
    }

    fun renderButtonText(isSmartSearch: Boolean, smartText: String = "", force: Boolean = false) {
        // Skips work when the mode is unchanged; for example, two calls with false only set the
        // text once unless force is passed.
        if (!force && smartSearch == isSmartSearch) return

        smartSearch = isSmartSearch
        var searchText = ZTConfigManager.getConfig("", "", String::class.java, "")
        val versionArray = ZTConfigManager.getConfigList("", "", String::class.java)
        if (isSmartSearch) {
            searchText = smartText
        } else if (versionArray == null || !versionArray.contains(AppUtil.getVersionName(context))) {
            searchText = ""
        }
        txtView.text = searchText
    }

    fun renderView(result: UserLabelData) {
        // The !! relies on callers passing a non-null titleArray, which loadData checks before
        // calling.
        val titleArray = result.titleArray!!
        //判断数据不为空
        if (titleArray.isEmpty()) {
            viewSearchLabelRl.visibility = View.GONE
        } else {
            // A list holding one blank title is treated like an empty list.
            if (titleArray.size == 1 && StringUtil.strIsEmpty(titleArray[0])) {
                viewSearchLabelRl.visibility = View.GONE
            } else {
                viewSearchLabelRl.visibility = View.VISIBLE
                // Clears the labels from any earlier load so that repeated calls don't stack them.
                viewFlipper.removeAllViews()
                // Counts the non-empty titles. For example, ["a","","b"] adds two children and
                // gives maxline 2, so flipping starts.
                var maxline: Int = 0
                for (title in titleArray) {
                    if (StringUtil.strIsNotEmpty(title)) {
                        maxline++
                        val textView = ZTTextView(context)
                        textView.text = title
                        textView.textSize = 10f
                        textView.setFitBold(true)
                        textView.setTextColor(Color.WHITE)
                        viewFlipper.addView(textView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    }
                }
                viewFlipper.isAutoStart = true
                if (maxline <= 1) //只有一条有效数据时不需要滚动广播
                {
                    // Stops flipping left over from an earlier render that had more titles.
                    if (viewFlipper.isFlipping) {
                        viewFlipper.stopFlipping()
                    }
                } else {
                    viewFlipper.startFlipping()
                }
            }

        }
    }

    fun setOnSearchListener(callback: OnSearchListener) {
        this.searchListener = callback
    }

    /**
     * The lazy delegate caches each lookup on first access.
     */
    private val viewSearchLabelRl by lazy { findViewById<RelativeLayout>(R.id.viewSearchLabelRl) }
    private val viewFlipper by lazy { findViewById<ViewFlipper>(R.id.viewFlipper) }
    private val lottieView by lazy { findViewById<ZtLottieImageView>(R.id.lottieView) }

}
