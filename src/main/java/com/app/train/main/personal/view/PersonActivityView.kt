/*
 * A rounded white card that shows a horizontally scrolling row of service entries, each one column
 * wide, and turns taps into a login prompt, a share sheet or URI navigation. loadView must run
 * first: it stores the list, rebuilds the row through setViews and binds the scroll indicator to
 * the scroll view and its container. Item sizes live in the companion object, so every instance
 * shares them. Taps travel from each ActivityItemView callback into jump, which checks login, logs
 * traces and then dispatches on the service type.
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
import com.app.train.main.personal.services.PersonalService
import ctrip.common.MainApplication
import ctrip.foundation.util.DeviceUtil
import java.util.Locale

class PersonActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by loadView; calling setViews before loadView throws because this lateinit is still
     * unset.
     */
    private lateinit var activities: List<PersonalCenterService>
    private var moduleName: String? = null

    companion object {

        /**
         * These are shared by all instances, so changing one affects every card. For example, on a
         * 1080px screen where 12dp is 36px, itemWidth is (1080 - 72) / 4 = 252px.
         */
        var horizontalMargin: Int = AppViewUtil.dp2px(12f)
        var columnCount = 4
        var itemHeight: Int = AppViewUtil.dp2px(73f)
        var itemWidth: Int =
            (DeviceUtil.getScreenWidth() - horizontalMargin * 2) / columnCount

    }

    /**
     * Counts the items added in the latest setViews pass and decides whether the indicator shows.
     */
    private var addedCount = 0

    init {
        inflate(context, R.layout.layout_person_activity, this)
    }

    fun loadView(data: List<PersonalCenterService>) {
        activities = data
        background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", AppViewUtil.dp2pxFloat(12))
        setViews()
        val scrollIndicatorView: ScrollIndicatorView2 = findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_activity)
        val scrollView: ObservableHorizontalScrollView = findViewById<ObservableHorizontalScrollView>(R.id.scroll_view_person_activity)
        val linearLayout: LinearLayout = findViewById<LinearLayout>(R.id.ll_activity_container)
        scrollIndicatorView.bind(scrollView, linearLayout)
    }

    /**
     * Only recomputes the shared width; items already laid out keep their old size until setViews
     * runs again.
     */
    fun refreshWidth() {
        itemWidth = (DeviceUtil.getScreenWidth() - horizontalMargin * 2) / columnCount
    }

    /**
     * Set this before taps happen so jump can add the module-specific click trace.
     */
    fun setModuleName(name: String) {
        moduleName = name
    }

    fun setViews() {
        // An empty list hides the whole card and leaves any earlier items in place.
        if (activities.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Clearing first lets repeated calls rebuild the row without duplicating items.
        findViewById<LinearLayout>(R.id.ll_activity_container).removeAllViews()
        addedCount = 0
        for (service in activities) {
            val layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            //每个设置宽高
            val itemView = ActivityItemView(context, itemWidth).apply {
                // A view trace is logged for each item on every rebuild.
                ZTUBTLogUtil.logTrace(service.ubtView)
                setOnJumpListener(object : PersonalCenterServiceCallback {
                    override fun onService(data: PersonalCenterService) {
                        jump(data)
                    }
                })
                setView(service)

            }
            findViewById<LinearLayout>(R.id.ll_activity_container).addView(itemView, layoutParams)
            addedCount++
        }
        // Up to columnCount items fit within the screen width, so four items hide the indicator
        // and show the empty view, while five items show the indicator.
        if (addedCount <= columnCount) {
            findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_activity).visibility = View.GONE
            findViewById<View>(R.id.activity_empty_view).visibility = View.VISIBLE
        } else {
            findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_activity).visibility = View.VISIBLE
            findViewById<View>(R.id.activity_empty_view).visibility = View.GONE
        }

    }

    private fun jump(service: PersonalCenterService) {
        // Only services flagged isNotNeedLogin skip this gate; the others send a logged-out user
        // to login, and no trace or navigation happens.
        if (!service.isNotNeedLogin && !ZTLoginManager.isLogined()) {
            // 需要先登录
            BaseActivityHelper.switchToLoginTyActivity(context)
            return
        }
        if (context == null) return
        val hashMap: HashMap<String, Any?> = hashMapOf()
        hashMap["bizKey"] = "activityModuleClick"
        hashMap["detail"] = service.title
        ZTUBTLogUtil.logTrace("c_trn_z_10320660232", hashMap)
        // The second trace is sent only when setModuleName was given exactly this name; a null
        // title is sent as an empty string.
        if (moduleName == "PersonActivityCModule") {
            val map = HashMap<String, Any?>()
            map["PageId"] = PersonalService.getDefaultJumpUrl()
            map["TypeSndAttr"] = service.title ?: ""
            ZTUBTLogUtil.logTrace("TZACenter_TrnToolModule_click", map)
        }
        val type = service.type
        // The invite type opens the share sheet, and the game centre type shows a delay dialog
        // whose action opens jumpUrl. Every other type opens jumpUrl directly.
        if ("my_invite" == type) {
            share()
        } else if ("game_center" == type) {
            BaseBusinessUtil.showDelayJumpDelayDialog(MainApplication.getCurrentActivity(), service.jumpUrl,
                object : CommonRemindDialog.JumpAction {
                    override fun doJump() {
                        URIUtil.openURI(context, service.jumpUrl)
                    }
                }, null)
        } else if ("wish_man" == type) {
            URIUtil.openURI(context, service.jumpUrl)
        } else {
            URIUtil.openURI(context, service.jumpUrl)
        }


    }

    private fun share() {
        val shareTitle = String.format("我在用%s抢票,成功率极高", resources.getString(R.string.app_name))
        // The channel query value is the client type lowercased with the default locale.
        val station = Config.clientType.toString().lowercase(Locale.getDefault())
        val url = String.format("http://pages.train.example/commerce/promote/train/app/download.html?channel=%s", station)
        // Results are reported through ShareListener, which only shows toasts and logs a trace on
        // success.
        ShareCompatUtil.compatUmShareBoard(shareTitle, "让大家都能回家过年的抢票神器", url, null,
            ShareCompatUtil.getFivePlatforms(), ShareListener())

    }

    /**
     * A nested class, not an inner one, so it holds no reference to the view; onStart does
     * nothing.
     */
    class ShareListener : UMShareListener {
        override fun onStart(shareMedia: SHARE_MEDIA?) {
        }

        override fun onResult(shareMedia: SHARE_MEDIA?) {
            ToastView.showToast("分享成功")
            ZTUBTLogUtil.logTrace("PC_invite_success")
        }

        override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
            ToastView.showToast("分享失败")
        }

        override fun onCancel(shareMedia: SHARE_MEDIA?) {
            ToastView.showToast("分享取消")
        }
    }

}
