/*
 * Shows a card of personal-center service entries and decides, partly from server replies, which
 * of them appear. initView stores the module's service list, fills the header and calls
 * refreshData. refreshData copies the eligible entries into a working list and, when the user is
 * logged in, starts one request for each entry type present. applyNetworkResults then awaits those
 * replies and changes visibility, titles, icons, tags and links on the entries. The entries not
 * marked hidden go to setView, which hides the whole card when nothing is left or when the catch
 * handler runs. The working list holds the same objects as serviceList, so changes made during one
 * refresh stay on those objects for the next.
 */
package com.app.train.main.personal.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.app.base.login.ZTLoginManager
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.StringUtil
import com.app.base.utils.app.AppIcon
import com.app.base.utils.app.AppIconManager
import com.app.base.utils.uri.URIUtil
import com.app.lib.network.api.ServiceApi
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.train.main.model.UserProductSimple
import com.app.train.main.personal.model.AcountUnionInfo
import com.app.train.main.personal.model.LittleTalnotraModel
import com.app.train.main.personal.model.PersonalCenterModule
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.model.PrivilegeCodeResult
import com.app.train.main.personal.model.ServiceType
import com.app.train.main.personal.model.TripServiceModel
import com.app.train.network.CoroutineRequestLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import kotlinx.android.synthetic.main.layout_person_activity_c_wrapper.view.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class PersonActivityViewCWrapper @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout with this FrameLayout as parent, so the synthetic view references used
     * later in initView and setView point at the inflated children.
     */
    init {
        AppMethodBeat.i(6201)
        View.inflate(context, com.app.main.R.layout.layout_person_activity_c_wrapper, this)
        AppMethodBeat.o(6201)
    }

    /**
     * Read by every PatchProxy.proxy call in the outer class; when a call reports isSupported, the
     * method returns before its own body runs.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A click opens the module's jumpUrl through URIUtil with the wrapper's context, and a null
     * jumpUrl makes the click do nothing. It keeps its own changeQuickRedirect, separate from the
     * outer class.
     */
    private class HeaderClickListener(private val module: PersonalCenterModule,
                                      private val wrapper: PersonActivityViewCWrapper) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37506,
                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(9941)
            val target = module.jumpUrl
            if (target != null) URIUtil.openURI(wrapper.context, target)
            AppMethodBeat.o(9941)
        }
    }

    /**
     * Set by initView and read only by collectServices. While it is null, refreshData builds an
     * empty list and setView hides the card.
     */
    private var serviceList: List<PersonalCenterService>? = null
    /**
     * Unlike the setters below, this walks the whole list and updates every entry of the type, so
     * duplicate entries of one type switch together. isShown is stored inverted as isNotShow.
     */
    private fun setServiceShown(@ServiceType type: String, list: List<PersonalCenterService>, isShown: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, list, (if (isShown) 1 else 0).toByte()), this, changeQuickRedirect, false, 37496,
                arrayOf<Class<*>>(String::class.java, List::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6290)
        for (personalCenterService in list) {
            if (type == personalCenterService.type) {
                personalCenterService.isNotShow = !isShown
            }
        }
        AppMethodBeat.o(6290)
    }

    /**
     * Changes only the first entry whose type matches and stops there, so later duplicates keep
     * their old title. setServiceTagName, setServiceIcon and setServiceJumpUrl follow the same
     * first-match rule.
     */
    private fun setServiceTitle(@ServiceType type: String, title: String, list: List<PersonalCenterService>) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, title, list), this, changeQuickRedirect, false, 37491,
                arrayOf<Class<*>>(String::class.java, String::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6250)
        for (personalCenterService in list) {
            if (type == personalCenterService.type) {
                personalCenterService.title = title
                break
            }
        }
        AppMethodBeat.o(6250)
    }

    private fun setServiceTagName(@ServiceType type: String, tagName: String, list: List<PersonalCenterService>) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, tagName, list), this, changeQuickRedirect, false, 37492,
                arrayOf<Class<*>>(String::class.java, String::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6258)
        for (personalCenterService in list) {
            if (type == personalCenterService.type) {
                personalCenterService.tagName = tagName
                break
            }
        }
        AppMethodBeat.o(6258)
    }

    private fun setServiceIcon(@ServiceType type: String, iconUrl: String, list: List<PersonalCenterService>) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, iconUrl, list), this, changeQuickRedirect, false, 37493,
                arrayOf<Class<*>>(String::class.java, String::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6266)
        for (personalCenterService in list) {
            if (type == personalCenterService.type) {
                personalCenterService.icon = iconUrl
                break
            }
        }
        AppMethodBeat.o(6266)
    }

    /**
     * Returns true at the first match, and an empty list gives false, so no request is started for
     * that type. AppMethodBeat.o runs on both return paths so it pairs with the i call.
     */
    private fun hasType(@ServiceType type: String, list: List<PersonalCenterService>): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(type, list), this, changeQuickRedirect, false, 37494,
            arrayOf<Class<*>>(String::class.java, List::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(6274)
        for (personalCenterService in list) {
            if (personalCenterService.type == type) {
                AppMethodBeat.o(6274)
                return true
            }
        }
        AppMethodBeat.o(6274)
        return false
    }

    private fun setServiceJumpUrl(@ServiceType type: String, jumpUrl: String,
                                  list: List<PersonalCenterService>) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, jumpUrl, list), this, changeQuickRedirect, false, 37495,
                arrayOf<Class<*>>(String::class.java, String::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6278)
        for (personalCenterService in list) {
            if (type == personalCenterService.type) {
                personalCenterService.jumpUrl = jumpUrl
                break
            }
        }
        AppMethodBeat.o(6278)
    }

    /**
     * Appends without clearing, so callers pass a fresh list. Entries are added as the same
     * objects held by serviceList, so flags set on them later also change serviceList. Example:
     * types [trip_gift, grab_doll, my_xiaozhi] with the audit switch on give [trip_gift,
     * my_xiaozhi].
     */
    private fun collectServices(list: MutableList<PersonalCenterService>) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 37497,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6307)
        // grab_doll and wish_man entries are skipped while the audit switch is on
        serviceList?.forEach {
            if (it.type == "grab_doll" || it.type == "wish_man") {
                if (!ZTAppAuditUtil.needSwitch()) {
                    list.add(it)
                }
            } else {
                list.add(it)
            }
        }
        AppMethodBeat.o(6307)
    }

    fun refreshData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37489,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6204)
        // A new working list on each call, so a second refresh does not add the entries twice.
        val tempList = ArrayList<PersonalCenterService>()
        collectServices(tempList)
        var giftInfoDeferred: Deferred<TripServiceModel?>? = null
        var accountDeferred: Deferred<AcountUnionInfo?>? = null
        var superCodeDeferred: Deferred<PrivilegeCodeResult?>? = null
        var xiaoZhiDeferred: Deferred<LittleTalnotraModel?>? = null
        // The context must be a FragmentActivity, or this cast throws ClassCastException before
        // anything is launched.
        CoroutineRequestLauncher.launch(context as FragmentActivity) {
            // When logged out, no request starts and every Deferred stays null.
            // applyNetworkResults then hides my_xiaozhi and leaves the other entries' flags as
            // they were.
            if (ZTLoginManager.isLogined()) {
                if (hasType("trip_gift", tempList)) {
                    val apiUrl = ServiceApi(18646, "getCrossPackageEnterInfo")
                    // async starts each request at once, so up to four calls run in parallel and
                    // are awaited later in applyNetworkResults.
                    giftInfoDeferred = async {
                        RequestBuilder.ofService(apiUrl.code, apiUrl.name, TripServiceModel::class.java)
                            .configure(mDefaultConfig)
                            .configure(null)
                            .setBody(null)
                            .awaitNullable()
                    }
                }
                if (hasType("wish_man", tempList)) {
                    val bodyModel = JSONObjectBuilder.get()
                        .add("source", "luckybox")
                        .build()
                    val apiUrl = ServiceApi(20925, "getAccountUnionInfo")
                    accountDeferred = async {
                        RequestBuilder.ofService(apiUrl.code, apiUrl.name, AcountUnionInfo::class.java)
                            .configure(mDefaultConfig)
                            .configure(null)
                            .setBody(bodyModel)
                            .awaitNullable()
                    }
                }
                if (hasType("privilege_code", tempList)) {
                    val bodyModel = JSONObjectBuilder.get()
                        .add("activityName", "superCode")
                        .build()
                    val apiUrl = ServiceApi(16903, "activityRoute")
                    superCodeDeferred = async {
                        RequestBuilder.ofService(apiUrl.code, apiUrl.name, PrivilegeCodeResult::class.java)
                            .configure(mDefaultConfig)
                            .configure(null)
                            .setBody(bodyModel)
                            .awaitNullable()
                    }
                }
                // my_xiaozhi needs both AppUtil.isZX() and the type. If either check fails, the
                // Deferred stays null and the entry is hidden afterwards.
                if (AppUtil.isZX() && hasType("my_xiaozhi", tempList)) {
                    val apiUrl = ServiceApi(17679, "getLittleTalnotraStatus")
                    xiaoZhiDeferred = async {
                        RequestBuilder.ofService(apiUrl.code, apiUrl.name, LittleTalnotraModel::class.java)
                            .configure(mDefaultConfig)
                            .configure(null)
                            .setBody(null)
                            .awaitNullable()
                    }
                }
            }
            // Runs after all async blocks have started, so the awaits inside wait for replies that
            // are already in flight.
            applyNetworkResults(tempList, giftInfoDeferred, accountDeferred, superCodeDeferred, xiaoZhiDeferred)
            // Example: entries [trip_gift shown, wish_man hidden, my_xiaozhi shown] become
            // [trip_gift, my_xiaozhi] for setView.
            val resultList = tempList.filter { !it.isNotShow }
            setView(resultList)
        }.catch {
            setView(null)
        }
        AppMethodBeat.o(6204)
    }

    private suspend fun applyNetworkResults(tempList: ArrayList<PersonalCenterService>,giftInfoDeferred: Deferred<TripServiceModel?>?, accountDeferred: Deferred<AcountUnionInfo?>?,
                                    superCodeDeferred: Deferred<PrivilegeCodeResult?>?, xiaoZhiDeferred: Deferred<LittleTalnotraModel?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tempList, giftInfoDeferred, accountDeferred, superCodeDeferred, xiaoZhiDeferred), this,
                changeQuickRedirect, false, 37490,
                arrayOf<Class<*>>(ArrayList::class.java, Deferred::class.java, Deferred::class.java, Deferred::class.java, Deferred::class.java),
                Any::class.java).isSupported) {
            return
        }
        AppMethodBeat.i(6236)
        // Replies are awaited one after another in a fixed order. A slow reply delays the handling
        // of the later ones but not their requests. A non-null gift reply only ever shows
        // trip_gift, and a null reply leaves that flag unchanged.
        val giftData = giftInfoDeferred?.await()
        if (giftData != null) {
            setServiceShown("trip_gift", tempList, true)
        }
        var accountJumpUrl: String? = null
        val accountData = accountDeferred?.await()
        // The last data item keyed jumpUrl wins, so items [jumpUrl=a, jumpUrl=b] give b. wish_man
        // is shown and linked only when that value is non-empty; otherwise its entry is left
        // unchanged.
        accountData?.datas?.let { datas ->
            if (datas.isNotEmpty()) {
                datas.forEach { data ->
                    if ("jumpUrl" == data.key) {
                        accountJumpUrl = data.value
                    }
                }
                if (StringUtil.strIsNotEmpty(accountJumpUrl)) {
                    setServiceShown("wish_man", tempList, true)
                    setServiceJumpUrl("wish_man", accountJumpUrl!!, tempList)
                }
            }
        }
        val superCodeData = superCodeDeferred?.await()
        // Only resultCode 1 shows privilege_code. Any other code or a null reply leaves its flag
        // as it was.
        if (superCodeData != null && superCodeData.resultCode == 1) {
            setServiceShown("privilege_code", tempList, true)
        }
        val status = xiaoZhiDeferred?.await()?.talnotraStatus
        // A non-null talnotraStatus shows my_xiaozhi. Its null case is the one branch here that hides
        // an entry explicitly.
        if (status != null) {
            setServiceShown("my_xiaozhi", tempList, true)
            // Each optional field overrides the entry only when it is non-empty, so null or empty
            // values keep what the module supplied.
            status.iconImg?.let {
                if (StringUtil.strIsNotEmpty(it)) {
                    setServiceIcon("my_xiaozhi", it, tempList)
                }
            }
            status.tagText?.let {
                if (StringUtil.strIsNotEmpty(it)) {
                    setServiceTagName("my_xiaozhi", it, tempList)
                }
            }
            status.linkUrl?.let {
                if (StringUtil.strIsNotEmpty(it)) {
                    setServiceJumpUrl("my_xiaozhi", it, tempList)
                }
            }
            status.iconText?.let {
                if (StringUtil.strIsNotEmpty(it)) {
                    setServiceTitle("my_xiaozhi", it, tempList)
                }
            }
        } else {
            setServiceShown("my_xiaozhi", tempList, false)
        }
        AppMethodBeat.o(6236)
    }

    /**
     * Stores the service list before calling refreshData, so collectServices has entries to copy.
     * Each call also replaces the header listener and starts a new refresh.
     */
    fun initView(data : PersonalCenterModule) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 37499,
                arrayOf<Class<*>>(PersonalCenterModule::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6331)
        serviceList = data.serviceList
        tv_header.text = data.title
        iv_tool_icon_arrow.visibility = if (data.isHasArrow) View.VISIBLE else View.GONE
        val headerView: LinearLayout = ll_tool_header
        headerView.setOnClickListener(HeaderClickListener(data, this))
        tt_tool_des.text = data.desc
        // The background is rebuilt on each call from the color #ffffff and 12 dp converted to
        // pixels.
        background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", AppViewUtil.dp2pxFloat(12))
        refreshData()
        AppMethodBeat.o(6331)
    }

    /**
     * A null list and an empty list both hide the card. Otherwise the card is made visible, and
     * the row loads the data before refreshWidth runs.
     */
    fun setView(data: List<PersonalCenterService>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 37498,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6314)
        if (data == null || data.isEmpty()) {
            visibility = GONE
            AppMethodBeat.o(6314)
            return
        }
        visibility = VISIBLE
        person_activity_double_row.loadView(data)
        person_activity_double_row.refreshWidth()
        AppMethodBeat.o(6314)
    }

    /**
     * The grade falls back to 0 when userInfo, its vipGradeInfo or its vipGrade is null. The flag
     * is true only when isRmbViper equals 1, so a null userInfo gives (0, false). The context must
     * be an Activity for the cast to succeed.
     */
    fun updateStudentItem(userInfo: UserProductSimple?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfo), this, changeQuickRedirect, false, 37500,
                arrayOf<Class<*>>(UserProductSimple::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(6349)
        AppIconManager.postAppEntrance(context as Activity, AppIcon.from(
            if (null == userInfo) 0 else userInfo.vipGradeInfo?.vipGrade ?: 0, userInfo?.vipGradeInfo?.isRmbViper == 1))
        AppMethodBeat.o(6349)
    }

}
