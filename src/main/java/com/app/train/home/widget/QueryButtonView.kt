/*
 * Renders the train search button on the home page, along with a tag strip above it that can cycle
 * through several titles. The constructor inflates one of two layouts depending on the A/B tab
 * check and then wires up the button. loadData makes up to two network requests in sequence and
 * passes the first usable UserLabelData to renderView, which either shows an icon or fills a
 * ViewFlipper with one text view per title. renderButtonText and smartSearchMode determine the
 * button text and the flag sent to the listener on click. onDetachedFromWindow stops the flipper
 * and the Lottie animation.
 */
package com.app.train.home.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTABHelper
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SkinChangeUtil
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.home.helper.HomeViewHelper
import com.app.common.util.AnalyticsTracker
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.define.DefinedNetRequest
import com.app.lib.network.request.RequestBuilder
import com.app.main.R
import com.app.train.home.model.UserLabelData
import com.app.train.network.CoroutineRequestLauncher
import app.home.callback.HomeVisibilityListener

class QueryButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set through setOnSearchListener, and each call replaces the previous listener; while it is
     * null, clicks do nothing.
     */
    private var searchListener: HomeVisibilityListener? = null
    /**
     * Records the mode last applied by renderButtonText, and clicks report this value.
     */
    private var smartSearchMode = false

    init {

        // The layout has to be inflated before setupViews runs, because every lookup of btnSearch
        // and the tag views depends on it.
        LayoutInflater.from(context).inflate(layoutId, this@QueryButtonView)
        clipChildren = false
        setupViews()

    }

    private fun setupViews() {

        // Only the non-B layout is given the ripple background and 20f text size here.
        if (!ZTABHelper.isTabB()) {
            setButtonBackground(resources.getDrawable(R.drawable.bg_main_color_ripple_four_oval_45))
            setButtonSize(20f)
        }
        // force is required because smartSearchMode already starts as false, so without it the
        // early return would skip setting the text.
        renderButtonText(isSmartSearch = false, force = true)
        txtView.setFitBold(true)
        SkinChangeUtil.changeSearchBtn(findViewById<ZTTextView>(R.id.btnSearch))
        HomeViewHelper.applyButtonStyle(findViewById<ZTTextView>(R.id.btnSearch));

        txtView.setOnClickListener {
            searchListener?.onVisibilityChanged(smartSearchMode)

        }
    }

    /**
     * Re-evaluated on each read, so it follows the current A/B result rather than a cached one.
     */
    val layoutId: Int
        get() = if (ZTABHelper.isTabB()) R.layout.layout_query_btn_v2 else R.layout.layout_query_btn

    val txtView: ZTTextView
        get() = findViewById(R.id.btnSearch)

    // Shows the cash-back tag if there is one, otherwise falls back to the user label tags.
    public fun loadData() {
        // Tries the cash-back request first and falls back to the user-label request; for example,
        // a cash-back resultCode of 0 triggers the second call. Any exception in the block hides
        // the tag row through catch.
        CoroutineRequestLauncher.launch {
            val cashBackApi = DefinedNetRequest(18497, "getHomePageCashBackTag")
            val cashBackResult: UserLabelData? = RequestBuilder.create(cashBackApi.serviceCode, cashBackApi.methodName, UserLabelData::class.java)
                .setConfig(mDefaultConfig).setConfig(null).setBody(null).awaitNullable()
            if ((cashBackResult?.resultCode ?: 0) > 0 && !PubFun.isEmpty(cashBackResult?.titleArray)) {
                renderView(cashBackResult!!)
            } else {
                val userLabelApi = DefinedNetRequest(17679, "getUserLabelForTalnotraHome")
                val result: UserLabelData? = RequestBuilder.create(userLabelApi.serviceCode, userLabelApi.methodName, UserLabelData::class.java)
                    .setConfig(mDefaultConfig).setConfig(null).setBody(null).awaitNullable()
                // The fallback has a stricter check than the first request: resultCode must be
                // exactly 1, and a non-null titleArray is enough even when it is empty, in which
                // case renderView hides the row itself.
                if (result != null && result.resultCode == 1 && result.titleArray != null) renderView(result)else findViewById<RelativeLayout>(R.id.tag_rl).visibility = View.GONE
            }

        }.catch { findViewById<RelativeLayout>(R.id.tag_rl).visibility = View.GONE }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both views are checked for null before use, since this lookup tolerates their absence
        // from the inflated layout.
        if ((findViewById<View>(R.id.tags_vf) != null) && findViewById<ViewFlipper>(R.id.tags_vf).isFlipping) {
            findViewById<ViewFlipper>(R.id.tags_vf).stopFlipping()
        }
        if (findViewById<View>(R.id.gold_coin_json_view) != null && findViewById<ZtLottieImageView>(R.id.gold_coin_json_view).isAnimating) {
            findViewById<ZtLottieImageView>(R.id.gold_coin_json_view).cancelAnimation()
        }
    }

    fun renderButtonText(isSmartSearch: Boolean, smartText: String = "智慧方案查询", force: Boolean = false) {
        // Returns without changes when the mode is the same, unless force is set.
        if (!force && smartSearchMode == isSmartSearch) return

        smartSearchMode = isSmartSearch

        val config = ZTConfigManager.getConfig("train_home_search_module", "searchButtonText", String::class.java, "火车票查询")
        val showVersionList = ZTConfigManager.getConfigList("train_home_search_module", "showVersionList", String::class.java)
        // Text choice: smart mode uses smartText; otherwise the configured text is used only if
        // showVersionList contains this app's version name, and a null list falls through to the
        // literal default.
        this.findViewById<ZTTextView>(R.id.btnSearch).text = if (isSmartSearch) smartText else if (showVersionList != null && showVersionList.contains(AppUtil.getVersionName(context))) config else "火车票查询"
    }

    public fun renderView(result: UserLabelData) {
        val titleArray = result.titleArray
        (findViewById<View>(R.id.student_icon)?.visibility) = View.GONE
        if (titleArray == null || titleArray.isEmpty()) findViewById<RelativeLayout>(R.id.tag_rl).visibility = View.GONE else {
            // A single blank title counts as no tags.
            if (titleArray.size == 1 && StringUtil.strIsEmpty(titleArray[0])) {
                findViewById<RelativeLayout>(R.id.tag_rl).visibility = View.GONE
                return
            }
            // A first title equal to this literal displays only the image icon and returns before
            // the exposure event.
            if ("学生专属通道" == titleArray[0]) {
                findViewById<View>(R.id.student_icon)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.tag_rl).visibility = View.GONE
                AppViewUtil.displayImage(findViewById<ImageView>(R.id.student_icon), "https://cdn.example/train_snow/2023_12/bbqs@3x.png")
                return
            }
            AnalyticsTracker.EventTracker.logEvent("TZAHomePage_SearchTrain_CouponTag_exposure", "PageId" to "10320660181")
            // Any scenes value other than "night" gets the default background and animation.
            if (result.scenes == "night") {
                findViewById<ViewFlipper>(R.id.tags_vf).setBackgroundResource(
                    R.drawable.img_query_button_tag_night)
                findViewById<ZtLottieImageView>(R.id.gold_coin_json_view).setAnimationFromUrlCustom("local://lottie/home_button_moon.json")
            } else {
                findViewById<ViewFlipper>(R.id.tags_vf).setBackgroundResource(
                    R.drawable.img_query_button_tag_bg)
                findViewById<ZtLottieImageView>(R.id.gold_coin_json_view).setAnimationFromUrlCustom("local://lottie/home_gold_coin.json")
            }
            findViewById<RelativeLayout>(R.id.tag_rl).visibility = View.VISIBLE
            // Existing children are removed so that repeated calls do not add tags on top of each
            // other.
            findViewById<ViewFlipper>(R.id.tags_vf).removeAllViews()
            // Counts only the non-blank titles actually added; for example, ["", "A", "B"] adds 2
            // views and starts flipping.
            var hasContent = 0
            for (tagTitle in titleArray) {
                if (StringUtil.strIsNotEmpty(tagTitle)) {
                    hasContent++
                    val tv = ZTTextView(context)
                    tv.text = tagTitle
                    tv.setFitBold(true)
                    tv.setTextSize(10f)
                    // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                    tv.setTextColor(-0x1)
                    findViewById<ViewFlipper>(R.id.tags_vf).addView(tv, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                }
            }
            findViewById<ViewFlipper>(R.id.tags_vf).setAutoStart(true)
            // With one title or none there is nothing to cycle, so flipping is stopped rather than
            // left to autoStart.
            if (hasContent <= 1) {
                if (findViewById<ViewFlipper>(R.id.tags_vf).isFlipping) {
                    findViewById<ViewFlipper>(R.id.tags_vf).stopFlipping()
                }
            } else {
                findViewById<ViewFlipper>(R.id.tags_vf).startFlipping()
            }
        }
    }

    public fun setButtonBackground(res: Drawable?) {
        // A null drawable removes the button background.
        findViewById<ZTTextView>(R.id.btnSearch).background = res
    }

    public fun setButtonSize(spSize: Float) {
        findViewById<ZTTextView>(R.id.btnSearch).setTextSize(spSize)
    }

    public fun setOnSearchListener(listener: HomeVisibilityListener) {
        searchListener = listener
    }


}
