/*
 * Shows a row of personal-center service entries. initView stores the list, then refreshData
 * filters it and, when the user is logged in, fetches status from network services for the types
 * present. It then adjusts the flags, icons, titles, tags and links on those entries and hands the
 * visible ones to setView. The entries are shared objects, so changes made by dealNetworkResponse
 * stay on the list stored by initView across later refreshes. setView picks a single-row or
 * double-row child by count and hides the whole wrapper when nothing is left or the request fails,
 * while updateStudentItem only forwards VIP data to the app icon manager.
 */
package com.app.train.main.personal.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.app.base.login.ZTLoginManager
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.StringUtil
import com.app.base.utils.app.AppIcon
import com.app.base.utils.app.AppIconManager
import com.app.lib.network.api.ServiceApi
import com.app.main.R
import com.app.train.main.model.UserProductSimple
import com.app.train.main.personal.model.AcountUnionInfo
import com.app.train.main.personal.model.LittleTalnotraModel
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.model.PrivilegeCodeResult
import com.app.train.main.personal.model.ServiceType
import com.app.train.main.personal.model.TripServiceModel
import com.app.train.network.CoroutineRequestLauncher
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.Deferred

class PersonActivityViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by initView; refreshData and collectVisibleServices read it, so initView must run
     * first or the lateinit access throws.
     */
    private lateinit var activities: List<PersonalCenterService>

    init {
        // Inflates the layout holding both the single-row and double-row children that setView
        // later looks up by id, with this wrapper as their parent.
        View.inflate(context, R.layout.layout_person_activity_wrapper, this)
    }

    /**
     * Writes isNotShow on every entry of the given type, not just the first, so duplicates of a
     * type stay in step; isShow true clears the flag and false sets it.
     */
    private fun setNotShowByType(type: String, activities: List<PersonalCenterService>, isShow: Boolean) {
        AppMethodBeat.i(45864)
        for (activity in activities) {
            if (type == activity.type) {
                activity.isNotShow = !isShow
            }
        }
        AppMethodBeat.o(45864)
    }

    private fun collectVisibleServices(destination: MutableList<PersonalCenterService>) {
        AppMethodBeat.i(45869)
        for (activity in activities) {
            // Entries of type grab_doll or wish_man are dropped only when
            // ZTAppAuditUtil.needSwitch() is true; an entry with a null type is always kept.
            if (activity.type != null && ("grab_doll" == activity.type || "wish_man" == activity.type) && ZTAppAuditUtil.needSwitch()) {
                continue
            }
            destination.add(activity)
        }
        AppMethodBeat.o(45869)
    }

    /**
     * Awaits each deferred in a fixed order and applies its result to the entries of the matching
     * type; a null deferred (request not started) yields null and leaves those entries as they
     * were.
     */
    private suspend fun dealNetworkResponse(
            activities: ArrayList<PersonalCenterService>,
            giftResultDeferred: Deferred<TripServiceModel?>?,
            unionInfoResultDeferred: Deferred<AcountUnionInfo?>?,
            privilegeResultDeferred: Deferred<PrivilegeCodeResult?>?,
            statusResultDeferred: Deferred<LittleTalnotraModel?>?) {
        AppMethodBeat.i(45828)
        val giftResponse = giftResultDeferred?.await()
        // Any non-null gift result shows trip_gift; its contents are not read.
        if (giftResponse != null) {
            setNotShowByType("trip_gift", activities, true)
        }
        val unionInfoResponse = unionInfoResultDeferred?.await()
        if (unionInfoResponse?.getDatas() != null) {
            val datas = unionInfoResponse.getDatas()
            if (!datas!!.isEmpty()) {
                var jumpUrl: String? = null
                // When several pairs have the key jumpUrl, the last one wins; wish_man is shown
                // and relinked only if that value is non-empty.
                for (data in unionInfoResponse.getDatas()!!) {
                    if ("jumpUrl" == data.key) {
                        jumpUrl = data.value
                    }
                }
                if (StringUtil.strIsNotEmpty(jumpUrl)) {
                    setNotShowByType("wish_man", activities, true)
                    applyJumpUrl("wish_man", jumpUrl!!, activities)
                }
            }
        }

        val privilegeCodeResult = privilegeResultDeferred?.await()
        // Only resultCode 1 shows privilege_code; any other code or a null result leaves its flag
        // unchanged.
        if (privilegeCodeResult != null && privilegeCodeResult.resultCode == 1) {
            setNotShowByType("privilege_code", activities, true)
        }

        val statusResult = statusResultDeferred?.await()
        val response = statusResult?.getTalnotraStatus()
        // my_xiaozhi is the only type this method can hide: a missing status hides it, while a
        // present status shows it and overrides only the fields it gives as non-empty, each on the
        // first matching entry.
        if (response != null) {
            setNotShowByType("my_xiaozhi", activities, true)
            if (StringUtil.strIsNotEmpty(response.getIconImg())) {
                applyIcon("my_xiaozhi", response.getIconImg()!!, activities)
            }
            if (StringUtil.strIsNotEmpty(response.getTagText())) {
                applyTagName("my_xiaozhi", response.getTagText()!!, activities)
            }
            if (StringUtil.strIsNotEmpty(response.getLinkUrl())) {
                applyJumpUrl("my_xiaozhi", response.getLinkUrl()!!, activities)
            }
            if (StringUtil.strIsNotEmpty(response.getIconText())) {
                applyTitle("my_xiaozhi", response.getIconText()!!, activities)
            }
        } else {
            setNotShowByType("my_xiaozhi", activities, false)
        }

        AppMethodBeat.o(45828)
    }

    /**
     * Linear scan that stops at the first match; refreshData uses it to decide which requests to
     * start.
     */
    private fun hasType(@ServiceType type: String, activities: List<PersonalCenterService>): Boolean {
        AppMethodBeat.i(45849)
        var found = false
        for (activity in activities) {
            if (activity.type == type) {
                found = true
                break
            }
        }
        AppMethodBeat.o(45849)
        return found
    }

    /**
     * The four apply methods share this shape: they change the first entry whose type equals the
     * argument and stop, so later duplicates keep their old value; no match changes nothing.
     */
    private fun applyIcon(@ServiceType type: String, icon: String, activities: List<PersonalCenterService>) {
        AppMethodBeat.i(45843)
        for (activity in activities) {
            if (type == activity.type) {
                activity.icon = icon
                break
            }
        }
        AppMethodBeat.o(45843)
    }

    private fun applyJumpUrl(@ServiceType type: String, jumpUrl: String, activities: List<PersonalCenterService>) {
        AppMethodBeat.i(45856)
        for (activity in activities) {
            if (type == activity.type) {
                activity.jumpUrl = jumpUrl
                break
            }
        }
        AppMethodBeat.o(45856)
    }

    private fun applyTagName(@ServiceType type: String, tagName: String, activities: List<PersonalCenterService>) {
        AppMethodBeat.i(45840)
        for (activity in activities) {
            if (type == activity.type) {
                activity.tagName = tagName
                break
            }
        }
        AppMethodBeat.o(45840)
    }

    private fun applyTitle(@ServiceType type: String, iconText: String, activities: List<PersonalCenterService>) {
        AppMethodBeat.i(45834)
        for (activity in activities) {
            if (type == activity.type) {
                activity.title = iconText
                break
            }
        }
        AppMethodBeat.o(45834)
    }

    /**
     * Must be called before refreshData, since it sets the lateinit list; it also runs the first
     * refresh.
     */
    fun initView(data: List<PersonalCenterService>) {
        AppMethodBeat.i(45881)
        this.activities = data
        refreshData()
        AppMethodBeat.o(45881)
    }

    fun refreshData() {
        AppMethodBeat.i(45763)
        // A new list per refresh, holding the same entry objects as activities, so flag and field
        // changes below persist on them.
        val localActivities = ArrayList<PersonalCenterService>()
        collectVisibleServices(localActivities)
        val ctx = context
        // The view's context has to be a FragmentActivity here, or the cast throws before any
        // request starts.
        CoroutineRequestLauncher.launch(ctx as FragmentActivity) { scope ->
            run {
                AppMethodBeat.i(25307)
                var giftResultDeferred: Deferred<TripServiceModel?>? = null
                var unionInfoResultDeferred: Deferred<AcountUnionInfo?>? = null
                var privilegeResultDeferred: Deferred<PrivilegeCodeResult?>? = null
                var statusResultDeferred: Deferred<LittleTalnotraModel?>? = null
                // When logged out, no request starts and every deferred stays null, so entries
                // keep the flags they already carry; the my_xiaozhi request also needs
                // AppUtil.isZX() to be true.
                if (ZTLoginManager.isLogined()) {
                    if (hasType("trip_gift", localActivities)) {
                        giftResultDeferred = scope.getNullableAsync<TripServiceModel>(ServiceApi(18646, "getCrossPackageEnterInfo"))
                    }
                    if (hasType("wish_man", localActivities)) {
                        val params = JSONObjectBuilder.get().add("source", "luckybox").build()
                        unionInfoResultDeferred = scope.getNullableAsync<AcountUnionInfo>(ServiceApi(20925, "getAccountUnionInfo"), params = params)
                    }
                    if (hasType("privilege_code", localActivities)) {
                        val params = JSONObjectBuilder.get().add("activityName", "superCode").build()
                        privilegeResultDeferred = scope.getNullableAsync<PrivilegeCodeResult>(ServiceApi(16903, "activityRoute"), params = params)
                    }
                    if (AppUtil.isZX() && hasType("my_xiaozhi", localActivities)) {
                        statusResultDeferred = scope.getNullableAsync<LittleTalnotraModel>(ServiceApi(17679, "getLittleTalnotraStatus"))
                    }
                }
                dealNetworkResponse(localActivities, giftResultDeferred, unionInfoResultDeferred, privilegeResultDeferred, statusResultDeferred)

                // Keeps input order and drops entries whose isNotShow is still true after the
                // responses were applied.
                val showActivities = ArrayList<PersonalCenterService>()
                for (activity in localActivities) {
                    if (!activity.isNotShow) {
                        showActivities.add(activity)
                    }
                }
                setView(showActivities)

                AppMethodBeat.o(25307)
                return@launch
            }
        }.catch {
            AppMethodBeat.i(35366)
            // Any failure reported to this handler hides the whole wrapper instead of showing
            // entries whose status was not applied.
            setView(null)
            AppMethodBeat.o(35366)
        }

        AppMethodBeat.o(45763)
    }

    fun setView(data: List<PersonalCenterService>?) {
        AppMethodBeat.i(45876)
        // Null and empty both collapse the wrapper with GONE, so it takes no space.
        if (data == null || data.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Eight or more entries use the double-row child, so 8 goes double and 7 single;
            // exactly one child is visible after each branch, and refreshWidth runs after
            // loadView.
            if (data.size >= 8) {
                findViewById<PersonActivityView>(R.id.person_activity_single_row).visibility = View.GONE
                findViewById<PersonActivityViewV1>(R.id.person_activity_double_row).visibility = View.VISIBLE
                findViewById<PersonActivityViewV1>(R.id.person_activity_double_row).loadView(data)
                findViewById<PersonActivityViewV1>(R.id.person_activity_double_row).refreshWidth()
            } else {
                findViewById<PersonActivityView>(R.id.person_activity_single_row).visibility = View.VISIBLE
                findViewById<PersonActivityViewV1>(R.id.person_activity_double_row).visibility = View.GONE
                findViewById<PersonActivityView>(R.id.person_activity_single_row).loadView(data)
                findViewById<PersonActivityView>(R.id.person_activity_single_row).refreshWidth()
            }
        }
        AppMethodBeat.o(45876)
    }

    fun updateStudentItem(userInfo: UserProductSimple?) {
        AppMethodBeat.i(45885)
        // A null user or null grade info falls back to level 0 and isRmbViper false, since only a
        // value of exactly 1 counts as true; for example, grade 3 with isRmbViper 0 gives
        // AppIcon.from(3, false).
        val vipLevel = userInfo?.vipGradeInfo?.vipGrade ?: 0
        val isRmbViper = userInfo?.vipGradeInfo?.isRmbViper == 1
        // Casts context to Activity, so the wrapper must sit inside an Activity context.
        AppIconManager.postAppEntrance(context as Activity, AppIcon.from(vipLevel, isRmbViper))
        AppMethodBeat.o(45885)
    }
}
