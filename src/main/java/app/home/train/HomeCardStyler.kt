/*
 * Styles the train home page's cards, masks, tab, shadow strip and city-swap icon according to the
 * home A/B version. Each method that checks the version calls ZTABHelper.getHomeTabVersion() on
 * every call and treats only "B" specially, so the result follows the version current at call
 * time. The methods are independent and can be called in any order, and each writes backgrounds,
 * visibility, margins or padding directly onto the views passed in.
 */
package app.home.train

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.app.base.BaseApplication
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTABHelper
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.widget.SizeObserverLinearLayout
import com.app.base.widget.TrainCitySelectTitleView
import com.app.main.R

/**
 * 火车票首页卡片样式：按首页 AB 版本设置各视图的背景与可见性。
 */
object HomeCardStyler {

    /** The styler itself, for callers that reach it as HomeCardStyler.instance. */
    @JvmField
    val instance: HomeCardStyler = this

    /**
     * Converted from 30 dp to pixels once, when the object is first used, and returned unchanged
     * by getCornerRadius.
     */
    private val cornerRadius = AppViewUtil.dp2px(30)

    /**
     * 卡片白色圆角背景
     */
    fun applyCardBackground(view: View?, isFirstCard: Boolean) {
        // A null view is ignored, so callers can pass views that may be absent.
        if (view == null) return
        // The first card rounds only the corners given by the first two radius arguments (14 dp
        // each) and leaves the last two square, while every other card rounds all four at 14 dp.
        if (isFirstCard) {
            view.background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", "0", "", AppViewUtil.dp2pxFloat(14), AppViewUtil.dp2pxFloat(14), 0f, 0f)
        } else {
            view.background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", "0", "", AppViewUtil.dp2pxFloat(14), AppViewUtil.dp2pxFloat(14), AppViewUtil.dp2pxFloat(14), AppViewUtil.dp2pxFloat(14))
        }
    }

    /**
     * 卡片容器背景与边距，B 版与其他版本不同。
     */
    fun applyHomeCardStyle(rootLayout: SizeObserverLinearLayout) {
        // Only the exact value "B" takes this branch. Any other value, including null, falls
        // through to the shadow drawable and padding.
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            rootLayout.background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", "0", "", AppViewUtil.dp2pxFloat(14), AppViewUtil.dp2pxFloat(14), AppViewUtil.dp2pxFloat(14), AppViewUtil.dp2pxFloat(14))
            val layoutParams = rootLayout.layoutParams
            // Margins change only when the parent supplies margin-based params. Otherwise version
            // B gets the white background with no spacing change.
            if (null != layoutParams && layoutParams is ViewGroup.MarginLayoutParams) {
                val params = layoutParams
                params.leftMargin = AppViewUtil.dp2px(12)
                params.rightMargin = AppViewUtil.dp2px(12)
                // The extra 10 dp bottom margin is added only when the trainToolRoot entry under
                // train_home_tools_entrance returns null.
                if (ZTConfigManager.getConfig("train_home_tools_entrance", "trainToolRoot", String::class.java, null) == null) {
                    params.bottomMargin = AppViewUtil.dp2px(10)
                }
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect. Mutating the object alone would not do that.
                rootLayout.layoutParams = layoutParams
            }
        } else {
            // For versions other than B, the shadow drawable is resolved with the view's theme,
            // and the padding is 10 dp left and right, 0 top and 20 dp bottom. Margins are left as
            // they were.
            rootLayout.background = ResourcesCompat.getDrawable(BaseApplication.getApp().resources, R.drawable.bg_home_card_shadow, rootLayout.context.theme)
            rootLayout.setPadding(AppViewUtil.dp2px(10), AppViewUtil.dp2px(0), AppViewUtil.dp2px(10), AppViewUtil.dp2px(20))
        }
    }

    /**
     * 顶部蒙层背景，B 版不显示
     */
    fun applyHeadMaskBackground(layoutBg: View) {
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            // Version B removes the mask entirely rather than swapping in another drawable.
            layoutBg.background = null
        } else {
            layoutBg.setBackgroundResource(R.drawable.layer_bg_train_mask_head)
        }
    }

    /**
     * 卡片蒙层背景，B 版不显示
     */
    fun applyMaskBackground(layoutBg: View) {
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            layoutBg.background = null
        } else {
            layoutBg.setBackgroundResource(R.drawable.layer_bg_train_mask)
        }
    }

    /**
     * B 版下卡片 Tab 样式
     */
    fun applyTabBackground(viewClickExplain: ViewGroup?, viewBg: View?, layoutTabBg: View?) {
        // Only version B changes anything here. For other versions, both views keep whatever state
        // they already had.
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            viewBg?.setBackgroundResource(R.drawable.bg_home_azure_tab)
            layoutTabBg?.visibility = View.GONE
        }
    }

    /**
     * 首页阴影背景：B 版隐藏，其余版本显示渐变背景
     */
    fun applyHeaderVisibility(layoutHomeShadow: View?) {
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            layoutHomeShadow?.visibility = View.GONE
        } else {
            // The two comma-separated colours make up the strip's fill, with all four corners
            // square.
            layoutHomeShadow?.visibility = View.VISIBLE
            val bgFourOvalDrawable = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff,#f5f5f5", "0", "", 0f, 0f, 0f, 0f)
            layoutHomeShadow?.background = bgFourOvalDrawable
        }
    }

    /**
     * 选城组件的切换按钮图标
     */
    fun updateExchangeIcon(titleView: TrainCitySelectTitleView) {
        // Version B uses the v2 swap icon, and every other version uses the default one.
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            titleView.changeExchangeBtn(R.drawable.icon_city_change_v2)
        } else {
            titleView.changeExchangeBtn(R.drawable.icon_city_change)
        }
    }

    fun clear() {
    }

    fun getCornerRadius(): Int = cornerRadius

}
