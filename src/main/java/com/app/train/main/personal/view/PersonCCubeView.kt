/*
 * Shows two cards side by side. The left card shows the first service of one module, and the right
 * card has three financial slots that show services 0, 1 and 2 of another module. loadLimitView
 * fills the left card, and loadFinancialView fills the right one and keeps its module for
 * refreshFinance. Each slot's service goes into a field that its click listener, set once in the
 * constructor, reads later. So a click always acts on the most recently loaded service. Each click
 * goes through openUrlAction, which sends users who are not logged in to the login page when the
 * service requires a login, and it then logs a trace event with the service title.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.model.finance.UserFinanceInfo
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.personal.model.PersonalCenterModule
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.services.PersonalService

class PersonCCubeView : FrameLayout {
    /**
     * Only the financial module is kept, so refreshFinance never touches the left card.
     */
    private var financialModule: PersonalCenterModule? = null
    /**
     * Each is null until its slot is loaded; clicking then opens nothing and logs an empty title.
     */
    private var cubeLeftService: PersonalCenterService? = null
    private var xykService: PersonalCenterService? = null
    private var jqhService: PersonalCenterService? = null
    private var nqhService: PersonalCenterService? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_person_cube, this)

        findViewById<View>(R.id.cube_left_view).background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff"
            , AppViewUtil.dp2pxFloat(12))
        findViewById<View>(R.id.cube_right_view).background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff"
            , AppViewUtil.dp2pxFloat(12))
        // The listener reads cubeLeftService when the click happens, not when it is set, so later
        // calls to loadLimitView take effect without new listeners.
        findViewById<View>(R.id.cube_left_view).setOnClickListener {
            openUrlAction(cubeLeftService)
            ZTUBTLogUtil.logTrace("TZACenter_ActivityModule_click", hashMapOf(
                "PageId" to PersonalService.getDefaultJumpUrl(),
                "TypeSndAttr" to (cubeLeftService?.title ?: "")
            ))

        }
        findViewById<RelativeLayout>(R.id.xyk_bg).setOnClickListener() {
            openUrlAction(xykService)
            ZTUBTLogUtil.logTrace("TZACenter_FinancialModule_click", hashMapOf(
                "PageId" to PersonalService.getDefaultJumpUrl(),
                "TypeSndAttr" to (xykService?.title ?: "")
            ))
        }
        findViewById<RelativeLayout>(R.id.jqh_bg).setOnClickListener {
            openUrlAction(jqhService)
            ZTUBTLogUtil.logTrace("TZACenter_FinancialModule_click", hashMapOf(
                "PageId" to PersonalService.getDefaultJumpUrl(),
                "TypeSndAttr" to (jqhService?.title ?: "")
            ))
        }
        findViewById<RelativeLayout>(R.id.nqh_bg).setOnClickListener {
            openUrlAction(nqhService)
            ZTUBTLogUtil.logTrace("TZACenter_FinancialModule_click", hashMapOf(
                "PageId" to PersonalService.getDefaultJumpUrl(),
                "TypeSndAttr" to (nqhService?.title ?: "")
            ))
        }
    }

    /**
     * The title and description are set before the empty check, so they update even when there is
     * no service to show.
     */
    fun loadLimitView(data: PersonalCenterModule) {
        findViewById<ZTTextView>(R.id.cube_tv_leftTitle).text = data.title
        findViewById<ZTTextView>(R.id.tt_left_des).text = data.desc
        // When the list is empty, cubeLeftService and the icon keep the values from any earlier
        // call.
        if (data.serviceList.isEmpty()) return
        data.serviceList.get(0)?.let {
            cubeLeftService = it
            AppViewUtil.displayImage(findViewById<ImageView>(R.id.cube_iv_left), it.icon)
        }
    }

    fun loadFinancialView(data: PersonalCenterModule) {
        // The module is stored before the size check, so refreshFinance can still re-run this
        // method when fewer than three services are present.
        financialModule = data
        findViewById<ZTTextView>(R.id.cube_tv_rightTitle).text = data.title
        // With fewer than three services, no slot is touched and each keeps whatever an earlier
        // call put in it.
        if (data.serviceList.size < 3) return
        data.serviceList?.get(0)?.let {
            xykService = it
            AppViewUtil.displayImage(findViewById<ImageView>(R.id.xyk_icon), it.icon)
            findViewById<ZTTextView>(R.id.tt_xyk_title).text = it.title
            findViewById<ZTTextView>(R.id.tt_xyk_desc).text = it.desc

            // Both branches set the visibility, so a slot that was hidden earlier becomes visible
            // again if a reload clears isNotShow.
            if (it.isNotShow) {
                findViewById<RelativeLayout>(R.id.xyk_bg).visibility =  View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.xyk_bg).visibility =  View.VISIBLE
            }
        }
        data.serviceList?.get(1)?.let {
            jqhService = it
            AppViewUtil.displayImage(findViewById<ImageView>(R.id.jqh_icon), it.icon)
            findViewById<ZTTextView>(R.id.tt_jqh_title).text = it.title
            findViewById<ZTTextView>(R.id.tt_jqh_desc).text = it.desc
            if (it.isNotShow) {
                findViewById<RelativeLayout>(R.id.jqh_bg).visibility =  View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.jqh_bg).visibility =  View.VISIBLE
            }
        }
        data.serviceList?.get(2)?.let {
            nqhService = it
            AppViewUtil.displayImage(findViewById<ImageView>(R.id.nqh_icon), it.icon)
            findViewById<ZTTextView>(R.id.tt_nqh_title).text = it.title
            findViewById<ZTTextView>(R.id.tt_nuh_desc).text = it.desc
            if (it.isNotShow) {
                findViewById<RelativeLayout>(R.id.nqh_bg).visibility =  View.GONE
            }else {
                findViewById<RelativeLayout>(R.id.nqh_bg).visibility =  View.VISIBLE
            }
        }
    }

    /**
     * A null service does nothing. A service with isNotNeedLogin false opens the login page while
     * the user is logged out and stops there. Otherwise the service's jumpUrl is opened if it is
     * present.
     */
    fun openUrlAction(data: PersonalCenterService?) {
        if (data != null && !data.isNotNeedLogin && !ZTLoginManager.isLogined()) {
            URIUtil.openURI(context, "/base/login")
            return
        }
        data?.jumpUrl?.let { it ->
            URIUtil.openURI(context,it)
        }
    }

    /**
     * The services are decorated in place and the right card is then reloaded from the same
     * module; this does nothing before loadFinancialView has run.
     */
    fun refreshFinance(fin: UserFinanceInfo) {
        financialModule?.let { module ->
            module.serviceList?.let { list ->
                list.forEach {
                    PersonalService.decorateService(it, fin)
                }
            }
            loadFinancialView(module)
        }
    }

}
