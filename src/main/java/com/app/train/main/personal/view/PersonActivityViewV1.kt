/*
 * Builds a white rounded card that lays out personal-center activities as a horizontally scrolling
 * strip of two-item columns and routes taps on each item by its type. loadView stores the list,
 * sets the background, calls setViews to rebuild the columns, and then binds the scroll indicator
 * to the scroll view and the container. Item width comes from companion values that every instance
 * shares. A tap checks login first, logs a click trace, and then either opens the share board or
 * opens the item's jump URL, directly, after a dialog, or after signing it.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.base.config.Config
import com.app.base.dialog.CommonRemindDialog
import com.app.base.helper.BaseActivityHelper
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.share.umremain.SHARE_MEDIA
import com.app.base.share.umremain.UMShareListener
import com.app.base.share.util.ShareCompatUtil
import com.app.base.uc.ObservableHorizontalScrollView
import com.app.base.uc.ScrollIndicatorView2
import com.app.base.uc.ToastView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.uri.URIUtil
import com.app.main.R
import com.app.train.main.personal.listener.PersonalCenterServiceCallback
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.services.SignedUrlBuilder
import ctrip.common.MainApplication
import ctrip.foundation.util.DeviceUtil
import java.util.Locale

class PersonActivityViewV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only loadView assigns this, so calling setViews first throws because the property is
     * lateinit.
     */
    private lateinit var activities: List<PersonalCenterService>
    private var itemCount = 0 // 记录活动总数，判断是否需要横滑

    init {
        inflate(context, R.layout.layout_person_activity, this)
    }

    /**
     * These values belong to the class, not to one view, so a change made through refreshWidth
     * affects every instance, and only columns built afterwards by setViews use it.
     */
    companion object {
        // 布局参数
        var columnCount = 4 // 一屏显示的列数
        var sidePadding = AppViewUtil.dp2px(12f) // 左右padding
        /**
         * Worked once on first use of the class; for example, a 1080 px screen with padding 36 px
         * gives (1080 - 72) / 4 = 252 px per item.
         */
        var itemWidth = (DeviceUtil.getScreenWidth() - sidePadding * 2) / columnCount
    }

    // 重新计算item宽度
    fun refreshWidth() {
        // 去掉左右padding后按列数平分屏幕宽度
        itemWidth = (DeviceUtil.getScreenWidth() - sidePadding * 2) / columnCount
    }

    fun loadView(data: List<PersonalCenterService>) {
        this.activities = data
        background = BackgroundDrawableUtils.getBgFourOvalDrawable(
            "#ffffff",
            AppViewUtil.dp2pxFloat(12)
        )
        // Runs before bind so the indicator is attached to a container that already holds the new
        // columns.
        setViews()
        val scrollIndicators = findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_activity)
        val scrollView = findViewById<ObservableHorizontalScrollView>(R.id.scroll_view_person_activity)
        val activityContainer = findViewById<LinearLayout>(R.id.ll_activity_container)
        scrollIndicators.bind(scrollView, activityContainer)
    }

    fun setViews() {
        if (activities.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val activityContainer = findViewById<LinearLayout>(R.id.ll_activity_container)
        activityContainer.removeAllViews()

        itemCount = 0
        var currentColumnLayout: LinearLayout? = null

        val rows = ArrayList<LinearLayout>()
        // Items fill columns top to bottom in pairs: with 5 items, 0 and 1 share the first column,
        // 2 and 3 the second, and 4 sits alone in the third.
        activities.forEach { activity ->
            if (itemCount % 2 == 0) { // 每2个item为一列
                currentColumnLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    clipChildren = false
                    clipToPadding = false
                }
                rows.add(currentColumnLayout!!)
            }
            val itemParams = LinearLayout.LayoutParams(
                itemWidth, // 固定宽度
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val itemView = ActivityItemView(context,itemWidth).apply {
                // Logs the item's view trace each time the list is rebuilt, not when it is tapped.
                ZTUBTLogUtil.logTrace(activity.ubtView)
                setOnJumpListener(object : PersonalCenterServiceCallback {
                    override fun onService(data: PersonalCenterService) {
                        handleActivityClick(data)
                    }
                })
                setView(activity)
            }
            currentColumnLayout?.addView(itemView, itemParams)
            itemCount++
        }

        rows.forEach{
            findViewById<LinearLayout>(R.id.ll_activity_container).addView(it)
        }

        // 根据活动数量决定是否显示横滑效果
        if (itemCount <= columnCount * 2) { // 一屏能放下时不显示滚动指示器
            findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_activity).visibility = View.GONE
            findViewById<View>(R.id.activity_empty_view).visibility = View.VISIBLE
        } else {
            findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_activity).visibility = View.VISIBLE
            findViewById<View>(R.id.activity_empty_view).visibility = View.GONE
        }
    }

    /**
     * Turns share results into toasts; only a successful share also logs the invite trace.
     */
    private class ShareResultListener : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {

        }

        override fun onResult(platform: SHARE_MEDIA?) {
            ToastView.showToast("分享成功")
            ZTUBTLogUtil.logTrace("PC_invite_success")
        }

        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            ToastView.showToast("分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
            ToastView.showToast("分享取消")
        }
    }

    private fun showShareDialog() {
        val shareContent = String.format("我在用%s抢票,成功率极高", resources.getString(R.string.app_aipiao_name))
        // The client type, lowercased with the default locale, fills the channel parameter of the
        // share link.
        val client = Config.clientType.toString().lowercase(Locale.getDefault())
        val shareUrl = String.format("http://pages.promote.example/commerce/promote/train/download.html?channel=%s", client)
        val shareTitle = "让大家都能回家过年的抢票神器"
        ShareCompatUtil.compatUmShareBoard(shareContent, shareTitle, shareUrl, null, ShareCompatUtil.fivePlatforms, ShareResultListener())
    }

    private fun handleActivityClick(activity: PersonalCenterService) {
        // Items flagged as not needing login skip this check; otherwise a logged-out user is sent
        // to login and nothing else happens.
        if(!activity.isNotNeedLogin && !ZTLoginManager.isLogined()) {
            BaseActivityHelper.switchToLoginTyActivity(context)
            return
        }

        if(context == null) {
            return
        }

        val attr = HashMap<String, Any>()
        attr["bizKey"] = "activityModuleClick"
        attr["detail"] = activity.title
        // The click trace carries the item title as detail and is logged before routing for every
        // type.
        ZTUBTLogUtil.logTrace("c_trn_z_10320660232", attr)

        when (activity.type) {
            "my_invite" -> {
                showShareDialog()
            }

            "game_center" -> {
                // Opens the URL only when the dialog invokes doJump, and the dialog is anchored to
                // the current foreground activity rather than this view's context.
                BaseBusinessUtil.showDelayJumpDelayDialog(
                    MainApplication.getCurrentActivity(),
                    activity.jumpUrl,
                    object :CommonRemindDialog.JumpAction{
                        override fun doJump() {
                            URIUtil.openURI(context, activity.jumpUrl)
                        }
                    }, null)
            }

            "wish_man" -> {
                URIUtil.openURI(context, activity.jumpUrl)
            }

            "game_yiwan" -> {
                // The jump URL is combined with the item's exData by SignedUrlBuilder, and only
                // the result is opened.
                val signedUrl = SignedUrlBuilder.buildSignedUrl(activity.jumpUrl,activity.exData)
                URIUtil.openURI(context,signedUrl)
            }

            else -> {
                // Any unrecognised type falls back to opening its jump URL directly.
                URIUtil.openURI(context, activity.jumpUrl)
            }
        }
    }
}
