/*
 * Renders a card of personal-center service entries as a horizontally scrollable grid, plus a
 * separate student-certification row, and sends taps to login, sharing, a delayed-jump dialog or a
 * URI. loadView stores the module's service list and builds the grid; the update methods then
 * change the isNotShow or jumpUrl fields on those same list objects, some after a network request,
 * and call refreshServiceViews to rebuild every item view. loadView has to run first: until it
 * does, serviceList is null, the visibility setters do nothing and a refresh hides the whole card.
 * Taps on grid items and on the student row both end in onServiceClicked.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.lib.network.core.await
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import com.app.main.R
import com.app.train.main.model.UserProductSimple
import com.app.train.main.personal.model.AcountUnionInfo
import com.app.train.main.personal.model.PersonalCenterModule
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.model.PrivilegeCodeResult
import com.app.train.main.personal.model.ServiceType
import com.app.train.main.personal.model.TripServiceModel
import com.app.train.main.personal.listener.PersonalCenterServiceCallback
import com.app.train.main.personal.redpoint.RedPointHelper
import com.app.train.main.personal.services.PersonalService
import com.app.train.network.CoroutineRequestLauncher
import ctrip.common.MainApplication
import ctrip.foundation.util.DeviceUtil
import java.util.Locale

class ServiceModuleViewC @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Item views built by the latest refresh, in display order; onServiceClicked searches them to
     * update a red point, and each refresh clears and refills them.
     */
    private val serviceItemViews = ArrayList<ServiceItemViewB>()
    /**
     * The list from the last loadView call, kept as is, so edits made through the setters below
     * stay until the next loadView.
     */
    private var serviceList: List<PersonalCenterService>? = null

    companion object {
        /**
         * Number of item columns that fit across the screen width; also sets the threshold for
         * showing the scroll indicator.
         */
        const val ITEM_COUNT = 4
        private val horizontalPaddingPx = AppViewUtil.dp2px(12)
        val cornerRadiusPx = AppViewUtil.dp2pxFloat(12)
    }

    /**
     * The student row starts hidden and stays hidden until updateStudentView gets a non-null
     * service.
     */
    init {
        inflate(context, R.layout.layout_service_module_c, this)
        val scrollView = findViewById<ObservableHorizontalScrollView>(R.id.scroll_view_services)
        val indicatorView = findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_service)
        val serviceContainer = findViewById<LinearLayout>(R.id.ll_service_container)
        // 这里是绑定两个view
        indicatorView.bind(scrollView, serviceContainer)
        findViewById<View>(R.id.content_bg).setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff",cornerRadiusPx))
        findViewById<View>(R.id.student_bg).setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("#EBFBF5",cornerRadiusPx))
        updateStudentView(null)
    }

    /**
     * Replaces the stored list and title and rebuilds the grid immediately; visibility flags set
     * before this call on an older list are not carried over.
     */
    fun loadView(data: PersonalCenterModule) {
        serviceList = data.serviceList

        serviceList?.forEach { service ->
            service.type
        }

        findViewById<ZTTextView>(R.id.tv_header_title).setText(data.title)
        refreshServiceViews()
    }

    /**
     * Rebuilds the whole grid from serviceList, hiding the card when the list is null or empty.
     * Visible items are stacked two per vertical LinearLayout, and those columns are laid side by
     * side in the scrolling container.
     */
    private fun refreshServiceViews() {
        val services = serviceList
        if (services.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        val container = findViewById<LinearLayout>(R.id.ll_service_container)
        container.removeAllViews()
        serviceItemViews.clear()
        // Despite its name, this holds the vertical two-item columns, in order.
        val allRows = mutableListOf<LinearLayout>()
        var currentColumn: LinearLayout? = null
        var visibleServiceIndex = 0
        // Example: a 1080 px screen with 36 px of padding per side gives (1080 - 72) / 4 = 252 px
        // per item, so exactly four columns fill the visible width.
        val itemWidth = (DeviceUtil.getScreenWidth() - horizontalPaddingPx * 2) / ITEM_COUNT
        services.forEach { service ->
            if (service.isNotShow) {
                // 标记为不显示的服务项跳过
                if (service.type != null) return@forEach
            }
            val serviceType = service.type
            // These two types are dropped from the grid whenever ZTAppAuditUtil.needSwitch() is
            // true, whatever their isNotShow value.
            if (serviceType == "grab_doll" || serviceType == "wish_man") {
                if (ZTAppAuditUtil.needSwitch()) return@forEach
            }

            // 每两项组成一列
            if (visibleServiceIndex % 2 == 0) {
                currentColumn = LinearLayout(context)
                currentColumn?.orientation = LinearLayout.VERTICAL
                allRows.add(currentColumn!!)
            }

            val itemLayoutParams = LinearLayout.LayoutParams(
                itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val itemView = ServiceItemViewB(context)
            // A tap runs onServiceClicked and then logs a second trace, so one tap records both
            // the FuncModule and the CertifModule click events, even when onServiceClicked goes to
            // login instead.
            itemView.setOnJumpListener(object : PersonalCenterServiceCallback {
                override fun onService(service: PersonalCenterService) {
                    onServiceClicked(service)
                    val logMap = HashMap<String, String>()
                    logMap["PageId"] = PersonalService.getDefaultJumpUrl()
                    logMap["TypeSndAttr"] = service.title ?: ""
                    ZTUBTLogUtil.logTrace("TZACenter_CertifModule_click", logMap)
                }
            })
            itemView.setData(service)
            serviceItemViews.add(itemView)
            currentColumn?.addView(itemView, itemLayoutParams)
            visibleServiceIndex++
        }
        allRows.forEach {
            container.addView(it)
        }

        // Four columns of two fit on screen, so up to 8 items need no indicator; 9 items make a
        // fifth column, which lies off-screen, and the indicator is shown.
        if (visibleServiceIndex <= ITEM_COUNT * 2) {
            findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_service).visibility = View.GONE
        } else {
            findViewById<ScrollIndicatorView2>(R.id.scroll_indicator_service).visibility =
                View.VISIBLE
        }
    }

    /**
     * Returns the first built item whose tag equals the type, or null when no item's tag matches,
     * for example when that item was skipped in the last refresh.
     */
    private fun findServiceItemView(@ServiceType serviceType: String): ServiceItemViewB? {
        return serviceItemViews.firstOrNull { it.getTag() == serviceType }
    }


    /**
     * Changes only the first entry with a matching type, then returns. The new URL is read the
     * next time that entry is tapped.
     */
    private fun setJumpUrlByType(@ServiceType serviceType: String, jumpUrl: String) {
        serviceList?.forEach {
            if (it.type == serviceType) {
                it.jumpUrl = jumpUrl
                return
            }
        }
    }

    /**
     * 按类型设置服务项是否显示
     */
    private fun setNeedShowByType(@ServiceType serviceType: String, needShow: Boolean) {
        serviceList?.forEach {
            if (it.type == serviceType) {
                it.isNotShow = !needShow
            }
        }
    }

    /**
     * The share link carries the lowercased Config.clientType as its channel parameter, and the
     * title includes the app name from resources.
     */
    private fun showInviteShareDialog() {
        val title = String.format("我在用%s抢票,成功率极高", resources.getString(R.string.app_name))
        val channel = Config.clientType.toString().lowercase(Locale.getDefault())
        val url = String.format(
            "http://pages.example/commerce/promote/train/zxty/download.html?channel=%s", channel
        )
        ShareCompatUtil.compatUmShareBoard(
            title,
            "让大家都能回家过年的抢票神器",
            url,
            null,
            ShareCompatUtil.fivePlatforms,
            ShareListener()
        )
    }

    /**
     * Shows a toast for each share outcome and logs a trace only on success; onStart does nothing.
     */
    class ShareListener : UMShareListener {
        override fun onResult(share_media: SHARE_MEDIA?) {
            ToastView.showToast("分享成功")
            ZTUBTLogUtil.logTrace("PC_invite_success")
        }

        override fun onStart(share_media: SHARE_MEDIA?) {}
        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            ToastView.showToast("分享失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {
            ToastView.showToast("分享取消")
        }
    }

    /**
     * A null service hides both the student row and its background. Otherwise it shows them, loads
     * the icon (falling back to a fixed image when icon is null), sets the title, styles the check
     * label and logs an exposure trace on every non-null call.
     */
    fun updateStudentView(studentService: PersonalCenterService?) {
        if (null == studentService) {
            findViewById<LinearLayout>(R.id.ll_student).visibility = View.GONE
            findViewById<View>(R.id.student_bg).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.ll_student).visibility = View.VISIBLE
        findViewById<View>(R.id.student_bg).visibility = View.VISIBLE
        val imageView = findViewById<ImageView>(R.id.iv_student_icon)
        AppViewUtil.displayImage(
            imageView,
            studentService.icon ?: "https://images.example/train_bin/23-05/me/icon_me_xsrz@3x.png"
        )

        findViewById<ZTTextView>(R.id.tt_student_title).setText(studentService.title)
        findViewById<ZTTextView>(R.id.tt_student_check).setBackgroundStyle(R.color.c_ffffff,R.color.c_13c697,"7",1F)

        findViewById<LinearLayout>(R.id.ll_student)?.setOnClickListener {
            onServiceClicked(studentService)
        }
        val logMap = HashMap<String, String>()
        logMap["PageId"] = PersonalService.getDefaultJumpUrl()
        ZTUBTLogUtil.logTrace("TZACenter_CertifModule_exposure", logMap)
    }

    /**
     * Services that need login send logged-out users to the login screen, and nothing else happens
     * then: no trace, no red-point update, no jump.
     */
    private fun onServiceClicked(service: PersonalCenterService) {
        if (!service.isNotNeedLogin && !ZTLoginManager.isLogined()) {
            BaseActivityHelper.switchToLoginTyActivity(context)
            return
        }
        if (context == null) return
        val logMap = HashMap<String, String>()
        // The PageId chosen here depends on AppUtil.isTY().
        logMap["PageId"] = if (AppUtil.isTY()) "10320660236" else "10320660232"
        logMap["TypeSndAttr"] = service.title ?: ""
        ZTUBTLogUtil.logTrace("TZACenter_FuncModule_click", logMap)

        val serviceType = service.type
        // The click is recorded before the jump, so the matching grid item, when one exists,
        // redraws its red point right away.
        RedPointHelper.markRedPointClicked(serviceType)
        val itemView = findServiceItemView(serviceType)
        itemView?.updateRedPoint()
        // my_invite opens the share board, and game_center opens its URL only through the delay
        // dialog's doJump. Every other type opens jumpUrl directly.
        if ("my_invite" == serviceType) {
            showInviteShareDialog()
        } else if ("game_center" == serviceType) {
            BaseBusinessUtil.showDelayJumpDelayDialog(
                MainApplication.getCurrentActivity(),
                service.jumpUrl,
                object : CommonRemindDialog.JumpAction {
                    override fun doJump() {
                        URIUtil.openURI(context, service.jumpUrl)
                    }
                },
                null
            )
        } else if ("wish_man" == serviceType) {
            URIUtil.openURI(context, service.jumpUrl)
        } else {
            URIUtil.openURI(context, service.jumpUrl)
        }
    }

    /**
     * The two student entries are shown as opposites: for a student, student_center is shown and
     * student_auth hidden; for anyone else, including a null userInfo, the reverse.
     */
    fun updateStudentItem(userInfo: UserProductSimple?) {
        val needShowStudentItem = userInfo?.studentInfo?.isStudent ?: false
        setNeedShowByType("student_auth", !needShowStudentItem)
        setNeedShowByType("student_center", needShowStudentItem)
        refreshServiceViews()
    }

    /**
     * When logged in, the first entry of the pc_invite_auth module fills the student row. If the
     * response or module list is empty, the row keeps its current state.
     */
    fun updateStudentModel() {
        if (!ZTLoginManager.isLogined()) {
            updateStudentView(null)
            return
        }
        CoroutineRequestLauncher.launch {
            val model = PersonalService.getUserCenterUnionData(
                this, arrayListOf("pc_invite_auth")
            )
            model?.moduleData?.firstOrNull()?.let {
                updateStudentView(it)
            }
        }
    }

    /**
     * Logged out hides both entries. Logged in shows exactly one of them: privilege_code when
     * resultCode is 1, otherwise share_gift, which is also what a null result gives.
     */
    fun updatePrivilegeCode() {
        if (!ZTLoginManager.isLogined()) {
            setNeedShowByType("privilege_code", false)
            setNeedShowByType("share_gift", false)
            refreshServiceViews()
            return
        }
        CoroutineRequestLauncher.launch {
            val jsonObject =
                JSONObjectBuilder.get().add("activityName", "superCode").build()
            val statusCode = StatusCode(16903, "activityRoute")
            val result = RequestBuilder.factory.ofService<PrivilegeCodeResult>(
                statusCode.code,
                statusCode.name,
                PrivilegeCodeResult::class.java
            )
                .configure(mDefaultConfig)
                .configure(null)
                .setBody(jsonObject)
                .awaitNullable()
            setNeedShowByType(
                "share_gift",
                null == result || result.resultCode != 1
            )
            setNeedShowByType(
                "privilege_code",
                null != result && result.resultCode == 1
            )
            refreshServiceViews()
        }
    }

    /**
     * Logged out hides trip_gift. Logged in shows it only when the response has a non-empty
     * iconUrl; a null response leaves it unchanged and skips the refresh.
     */
    fun updateTripGift() {
        if (!ZTLoginManager.isLogined()) {
            setNeedShowByType("trip_gift", false)
            refreshServiceViews()
            return
        }
        CoroutineRequestLauncher.launch {
            val statusCode = StatusCode(18646, "getCrossPackageEnterInfo")
            val tripServiceModel = RequestBuilder.factory.ofService<TripServiceModel>(
                statusCode.code,
                statusCode.name,
                TripServiceModel::class.java
            )
                .configure(mDefaultConfig)
                .configure(null)
                .setBody(null)
                .await()
            tripServiceModel?.let {
                setNeedShowByType("trip_gift", StringUtil.strIsNotEmpty(it.iconUrl))
                refreshServiceViews()
            }
        }
    }

    /**
     * This only ever shows wish_man and never hides it for a logged-in user. With no usable
     * jumpUrl the entry keeps its current visibility, and the refresh is skipped.
     */
    fun updateWishMan() {
        if (!ZTLoginManager.isLogined()) {
            setNeedShowByType("wish_man", false)
            refreshServiceViews()
            return
        }
        CoroutineRequestLauncher.launch {
            val body = JSONObjectBuilder.get().add("source", "luckybox").build()
            val statusCode = StatusCode(20925, "getAccountUnionInfo")
            val result = RequestBuilder.factory.ofService<AcountUnionInfo>(
                statusCode.code,
                statusCode.name,
                AcountUnionInfo::class.java
            )
                .configure(mDefaultConfig)
                .configure(null)
                .setBody(body)
                .await()
            var jumpUrl: String? = null
            if (result != null) {
                val datas = result.datas
                if (!datas.isNullOrEmpty()) {
                    // When several entries have the key jumpUrl, the last one read wins.
                    for (dd in datas) {
                        val key = dd.key
                        val value = dd.value
                        if ("jumpUrl" == key) {
                            jumpUrl = value
                        }
                    }
                    if (StringUtil.strIsNotEmpty(jumpUrl)) {
                        setNeedShowByType("wish_man", true)
                        setJumpUrlByType("wish_man", jumpUrl!!)
                        refreshServiceViews()
                    }
                }
            }
        }
    }
}
