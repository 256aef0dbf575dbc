/*
 * Keeps the personal-center user card in step with the account's membership and sign-in status.
 * PersonInfoModule supplies a PersonalCenterUserView and a Repository to its ModuleManager base.
 * On each page show it asks the Repository for member info and sign status, and routes the
 * callback results into the view and into ZTConfig's vipGrade and isRmbViper. For a logged-in
 * user, the Repository answers member info first from JSON saved in ZTSharePrefs under
 * "personal_vip_grade_info" and then from the server, and mirrors every answer on EventBus under
 * "set_user_account_info". Only a server-backed member answer can lead to the welfare popup
 * request, and the Repository's fetching flag allows just one such request at a time.
 */
package com.app.train.main.personal.modules

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.AppManager
import com.app.base.config.ZTConfig
import com.app.base.helper.ZTSharePrefs
import com.app.base.home.module.ModuleManager
import com.app.base.home.module.ModuleRepository
import com.app.base.login.ZTLoginManager
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonTools
import com.app.lib.network.core.await
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.service.ServiceMethod
import com.app.train.main.model.UserProductSimple
import com.app.train.main.personal.dialog.model.VipUserWelfareModel
import com.app.train.main.personal.model.UserCenterSignModel
import com.app.train.main.personal.view.PersonalCenterUserView
import com.app.train.network.CoroutineRequestLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.storage.CTKVStorage
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import org.simple.eventbus.EventBus

/**
 * Both mViewer and mModel are read through null checks, so every update below is skipped when
 * either one is absent.
 */
class PersonInfoModule : ModuleManager<PersonalCenterUserView, PersonInfoModule.Repository>() {
    /**
     * Refreshes all card data each time the page is shown: it starts the member info request, then
     * the sign status request, then updates the user's own fields, and finally publishes the
     * module.
     */
    override fun onPageShow() {
        // When a ChangeQuickRedirect is installed and PatchProxy.isSupport accepts this method's
        // id and signature, PatchProxy.accessDispatch runs in place of the body and the method
        // returns at once. With the field null, the body below always runs. The same gate opens
        // every method and lambda in this file, each with its own id.
        if (changeQuickRedirect != null) {
            val clsArr = emptyArray<Class<*>?>()
            if (PatchProxy.isSupport(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    37168,
                    clsArr,
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    37168,
                    clsArr,
                    Void.TYPE
                )
                return
            }
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with one matching id, and every
        // return path taken after the i call goes through an o call with that id first.
        AppMethodBeat.i(32579)
        // For a logged-in user this callback fires twice. The first call is synchronous, with the
        // cached or placeholder value and isServer false. The second comes when the refresh ends,
        // with isServer true on success or false on failure. A logged-out user gets a single call
        // with null and false.
        mModel?.getUserMemberInfo { vipGradeInfo, isServer ->
            if (changeQuickRedirect != null) {
                val objArr = arrayOfNulls<Any>(2)
                objArr[0] = vipGradeInfo
                objArr[1] = java.lang.Boolean.valueOf(isServer)
                val clsArr = arrayOf<Class<*>?>(
                    UserProductSimple::class.java,
                    java.lang.Boolean.TYPE
                )
                if (PatchProxy.isSupport(
                        objArr,
                        this,
                        changeQuickRedirect,
                        false,
                        37199,
                        clsArr,
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatch(
                        objArr,
                        this,
                        changeQuickRedirect,
                        false,
                        37199,
                        clsArr,
                        Void.TYPE
                    )
                    // This return leaves only the current callback invocation; the rest of
                    // onPageShow is not affected by it.
                    return@getUserMemberInfo
                }
            }
            AppMethodBeat.i(17133)
            // isNull marks the placeholder the Repository sends when it has no usable data, so
            // both the placeholder and null clear the card and reset both ZTConfig values to 0.
            // For example, a logged-in user with nothing cached first sees the card cleared, then
            // updated when the server answers.
            if (vipGradeInfo == null || vipGradeInfo.isNull) {
                mViewer?.updateMemberInfo(null)
                ZTConfig.vipGrade = 0
                ZTConfig.isRmbViper = 0
            } else {
                mViewer?.updateMemberInfo(vipGradeInfo)
                // A real answer can still lack the nested grade object; the card then shows the
                // answer while both ZTConfig values fall back to 0.
                if (vipGradeInfo.vipGradeInfo != null) {
                    ZTConfig.vipGrade = vipGradeInfo.vipGradeInfo!!.vipGrade
                    ZTConfig.isRmbViper = vipGradeInfo.vipGradeInfo!!.isRmbViper
                } else {
                    ZTConfig.vipGrade = 0
                    ZTConfig.isRmbViper = 0
                }
            }
            // isServer is true only on the refresh's success path, so the popup is never requested
            // from cached data or after a failed refresh. It is also true when the server returned
            // no body and the placeholder was passed, which the branch above has already turned
            // into the cleared state.
            if (isServer && ZTLoginManager.isLogined() && AppManager.hasLaunchPageHide) {
                // The Repository drops this call while an earlier popup request is running or once
                // today's date is stored, and it runs the callback only for a resultCode of 1, so
                // the popup shows at most once per successful request.
                mModel?.fetchUserVipWelfareDialog(){
                    if (changeQuickRedirect != null) {
                        val objArr = arrayOfNulls<Any>(1)
                        objArr[0] = it
                        val clsArr = arrayOf<Class<*>?>(
                            VipUserWelfareModel::class.java
                        )
                        if (PatchProxy.isSupport(
                                objArr,
                                this,
                                changeQuickRedirect,
                                false,
                                37201,
                                clsArr,
                                Void.TYPE
                            )
                        ) {
                            PatchProxy.accessDispatch(
                                objArr,
                                this,
                                changeQuickRedirect,
                                false,
                                37201,
                                clsArr,
                                Void.TYPE
                            )
                            return@fetchUserVipWelfareDialog
                        }
                    }
                    AppMethodBeat.i(19831)
                    mViewer?.showUserVipWellfareDialog(it)
                    AppMethodBeat.o(19831)
                }
            }
            AppMethodBeat.o(17133)
        }
        // Runs independently of the member request. The callback gets the server model, which may
        // be null, or null when the request fails, and the view receives it either way.
        mModel?.getCenterSignStatus { result ->
            if (changeQuickRedirect != null) {
                val clsArr = arrayOf<Class<*>?>(UserCenterSignModel::class.java)
                if (PatchProxy.isSupport(
                        arrayOf<Any?>(result),
                        this,
                        changeQuickRedirect,
                        false,
                        37203,
                        clsArr,
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf<Any?>(result),
                        this,
                        changeQuickRedirect,
                        false,
                        37203,
                        clsArr,
                        Void.TYPE
                    )
                    return@getCenterSignStatus
                }
            }
            AppMethodBeat.i(6423)
            mViewer?.updateSignInfo(result)
            AppMethodBeat.o(6423)
        }
        // By this point the view has already received the cached member info, because
        // getUserMemberInfo invokes its callback before it starts the network request.
        val viewer = mViewer
        if (viewer != null) {
            viewer.updateUserInfo()
        }
        publishToContainer()
        AppMethodBeat.o(32579)
    }

    /**
     * Gives the card the full width of its parent and the height of its content, with the top,
     * left and right margins set to 0; the bottom margin keeps the LinearLayout.LayoutParams
     * default.
     */
    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        if (changeQuickRedirect != null) {
            val clsArr = emptyArray<Class<*>?>()
            if (PatchProxy.isSupport(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    37171,
                    clsArr,
                    ViewGroup.LayoutParams::class.java
                )
            ) {
                return PatchProxy.accessDispatch(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    37171,
                    clsArr,
                    ViewGroup.LayoutParams::class.java
                ) as ViewGroup.LayoutParams
            }
        }
        AppMethodBeat.i(32597)
        val generateLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        generateLayoutParams.topMargin = 0
        generateLayoutParams.leftMargin = 0
        generateLayoutParams.rightMargin = 0
        AppMethodBeat.o(32597)
        return generateLayoutParams
    }

    /**
     * Forwards the avatar url to the view unchanged; when mViewer is null the call does nothing.
     */
    fun setUserAvatar(url: String?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>?>(String::class.java)
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(url),
                    this,
                    changeQuickRedirect,
                    false,
                    37172,
                    clsArr,
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf<Any?>(url),
                    this,
                    changeQuickRedirect,
                    false,
                    37172,
                    clsArr,
                    Void.TYPE
                )
                return
            }
        }
        AppMethodBeat.i(32603)
        val viewer = mViewer
        if (viewer != null) {
            viewer.setUserAvatar(url)
        }
        AppMethodBeat.o(32603)
    }

    /**
     * Returns a newly built PersonalCenterUserView on every call; no instance is kept here.
     */
    override fun provideView(context: Context): PersonalCenterUserView? {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>?>(Context::class.java)
            if (PatchProxy.isSupport(
                    arrayOf<Any>(context),
                    this,
                    changeQuickRedirect,
                    false,
                    37169,
                    clsArr,
                    PersonalCenterUserView::class.java
                )
            ) {
                return PatchProxy.accessDispatch(
                    arrayOf<Any>(context),
                    this,
                    changeQuickRedirect,
                    false,
                    37169,
                    clsArr,
                    PersonalCenterUserView::class.java
                ) as PersonalCenterUserView?
            }
        }
        AppMethodBeat.i(32586)
        val personalCenterUserView = PersonalCenterUserView(context)
        AppMethodBeat.o(32586)
        return personalCenterUserView
    }

    /**
     * Also returns a new Repository on every call, so each one starts with fetching false and no
     * request in flight.
     */
    override fun providerRepository(): Repository? {
        if (changeQuickRedirect != null) {
            val clsArr = emptyArray<Class<*>?>()
            if (PatchProxy.isSupport(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    37170,
                    clsArr,
                    Repository::class.java
                )
            ) {
                return PatchProxy.accessDispatch(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    37170,
                    clsArr,
                    Repository::class.java
                ) as Repository?
            }
        }
        AppMethodBeat.i(32589)
        val repository = Repository()
        AppMethodBeat.o(32589)
        return repository
    }


    /**
     * Fetches what the card shows: member info backed by a local copy, sign status, and the
     * welfare popup data. Its own changeQuickRedirect gates its methods and is separate from the
     * outer class's field.
     */
    class Repository :  ModuleRepository{
        /**
         * True from the moment a welfare popup request is launched until its finally block runs;
         * while it is true, fetchUserVipWelfareDialog returns without sending another request.
         */
        var fetching = false

        // Serves the cached account info first, then refreshes it from the server.
        fun getUserMemberInfo(function: ((UserProductSimple?, Boolean) -> Unit)?) {
            // The callback's Boolean says whether the value came from a successful server call. An
            // EventBus post of the same value comes before every callback, except when logged out:
            // then the post carries the placeholder but the callback gets null.
            if (changeQuickRedirect != null) {
                val objArr = arrayOfNulls<Any>(1)
                objArr[0] = function
                val clsArr = arrayOf<Class<*>?>(
                    Function2::class.java
                )
                if (PatchProxy.isSupport(
                        objArr,
                        this,
                        changeQuickRedirect,
                        false,
                        37177,
                        clsArr,
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatch(
                        objArr,
                        this,
                        changeQuickRedirect,
                        false,
                        37177,
                        clsArr,
                        Void.TYPE
                    )
                    return
                }
            }
            AppMethodBeat.i(15438)
            // Placeholder meaning "no data": isNull true makes onPageShow clear the card. It
            // stands in for a missing user, a missing saved copy or a missing server body.
            val userProductSimple = UserProductSimple()
            userProductSimple.isNull = true
            // Logged out: nothing is read from the saved copy and no network request is made.
            if (!ZTLoginManager.isLogined()) {
                EventBus.getDefault().post(
                    userProductSimple as Any?,
                    "set_user_account_info"
                )
                function?.invoke(null, false)
                AppMethodBeat.o(15438)
                return
            }
            // The last successful server answer, written further down under the same key; when
            // this gives null, the placeholder stands in for it.
            val bean = JsonTools.getBean(
                ZTSharePrefs.getInstance().getString("personal_vip_grade_info"),
                UserProductSimple::class.java
            )
            EventBus.getDefault().post(bean ?: userProductSimple, "set_user_account_info")
            function?.invoke(bean ?: userProductSimple, false)
            // The refresh starts only after the saved answer has been delivered, so a caller sees
            // data immediately and gets a second answer later.
            CoroutineRequestLauncher.launch { 
                if (changeQuickRedirect != null) {
                    val clsArr = emptyArray<Class<*>?>()
                    if (PatchProxy.isSupport(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37192,
                            clsArr,
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37192,
                            clsArr,
                            Void.TYPE
                        )
                        return@launch
                    }
                }
                AppMethodBeat.i(38640)
                val service = ServiceMethod(14593, "GetUserAccountInfoV1")
                // A non-null body is written back under the same key, so the next call's saved
                // answer is this one; the let returns it unchanged so the next step still sees it.
                // A null body skips the write and reaches the next step as null.
                RequestBuilder.create(service.serviceCode, service.methodName, UserProductSimple::class.java).configure(mDefaultConfig).configure(null).setBody(null).await()?.let {
                    ZTSharePrefs.getInstance().putString(
                        "personal_vip_grade_info",
                        JsonTools.getJsonString(it)
                    )
                    it
                }.let {
                    // Reached for both outcomes of await. A null body is reported as the
                    // placeholder, still with isServer true, so onPageShow clears the card and may
                    // still go on to the welfare popup check.
                    EventBus.getDefault().post(it ?: userProductSimple, "set_user_account_info")
                    function?.invoke(it ?: userProductSimple, true)
                }
                AppMethodBeat.o(38640)

            }.catch { 
                if (changeQuickRedirect != null) {
                    val clsArr = arrayOf<Class<*>?>(Throwable::class.java)
                    if (PatchProxy.isSupport(
                            arrayOf<Any>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            37196,
                            clsArr,
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            arrayOf<Any>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            37196,
                            clsArr,
                            Void.TYPE
                        )
                        return@catch
                    }
                }
                // On any failure the saved JSON is read again and reported with isServer false, so
                // the card keeps the last saved answer, or is cleared when there is none.
                AppMethodBeat.i(27369)
                it.printStackTrace()
                JsonTools.getBean(
                    ZTSharePrefs.getInstance().getString("personal_vip_grade_info"),
                    UserProductSimple::class.java
                ).let {
                        bean ->
                    EventBus.getDefault().post(bean
                            ?: userProductSimple, "set_user_account_info")
                    function?.invoke(bean ?: userProductSimple, false)
                }
                AppMethodBeat.o(27369)

            }.finally {
                if (changeQuickRedirect != null) {
                    val clsArr = emptyArray<Class<*>?>()
                    if (PatchProxy.isSupport(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37198,
                            clsArr,
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37198,
                            clsArr,
                            Void.TYPE
                        )
                        return@finally
                    }
                }
            }
            AppMethodBeat.o(15438)
        }

        /**
         * Has no saved copy, so the callback runs once per call: with the server's model, or with
         * null on failure.
         */
        fun getCenterSignStatus(function: ((UserCenterSignModel?) -> Unit)?) {
            if (changeQuickRedirect != null) {
                val objArr = arrayOfNulls<Any>(1)
                objArr[0] = function
                val clsArr = arrayOf<Class<*>?>(
                    Function1::class.java
                )
                if (PatchProxy.isSupport(
                        objArr,
                        this,
                        changeQuickRedirect,
                        false,
                        37179,
                        clsArr,
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatch(
                        objArr,
                        this,
                        changeQuickRedirect,
                        false,
                        37179,
                        clsArr,
                        Void.TYPE
                    )
                    return
                }
            }
            AppMethodBeat.i(15468)
            CoroutineRequestLauncher.launch {
                if (changeQuickRedirect != null) {
                    val clsArr = emptyArray<Class<*>?>()
                    if (PatchProxy.isSupport(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37186,
                            clsArr,
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37186,
                            clsArr,
                            Void.TYPE
                        )
                        return@launch
                    }
                }
                AppMethodBeat.i(24755)
                val service = ServiceMethod(17679, "getCenterSignStatus")
                // The awaited result is passed on as it is, so a null body reaches the view as
                // null, just as a failure does.
                val model = RequestBuilder.create(service.serviceCode, service.methodName, UserCenterSignModel::class.java).configure(mDefaultConfig).configure(null).setBody(null).await()
                function?.invoke(model)
                AppMethodBeat.o(24755)
            }.catch {
                if (changeQuickRedirect != null) {
                    val clsArr = arrayOf<Class<*>?>(Throwable::class.java)
                    if (PatchProxy.isSupport(
                            arrayOf<Any>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            37190,
                            clsArr,
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            arrayOf<Any>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            37190,
                            clsArr,
                            Void.TYPE
                        )
                        return@catch
                    }
                }
                AppMethodBeat.i(12601)
                // A failed request reports null, so the view is always told something after each
                // call.
                function?.invoke(null)
                AppMethodBeat.o(12601)
            }
            AppMethodBeat.o(15468)
        }

        /**
         * Asks the server whether to show the welfare popup. At most one request runs at a time,
         * none is sent once today's date is stored under the key read below, and the callback runs
         * only when the response's resultCode is 1.
         */
        fun fetchUserVipWelfareDialog(callback: (VipUserWelfareModel) -> Unit) {
            if (changeQuickRedirect != null) {
                val objArr = arrayOfNulls<Any>(1)
                objArr[0] = callback
                val clsArr = arrayOf<Class<*>?>(
                    Function1::class.java
                )
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, 37178, clsArr, Void.TYPE)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, 37178, clsArr, Void.TYPE)
                    return
                }
            }
            AppMethodBeat.i(15458)
            // An overlapping call returns here; o is called first so the trace pair with the i
            // above stays matched.
            if (fetching) {
                AppMethodBeat.o(15458)
                return
            }
            // Skip when the welfare popup has already been suppressed for today.
            val string = CTKVStorage.getInstance().getString("DomainTimeout", "ztdispay_vipWelfareTimeout", "")
            // The comparison is plain string equality, so the skip happens only when the stored
            // value has exactly the form DateUtil.getTodayStr produces.
            var format = DateUtil.getTodayStr()
            if (string == format) {
                AppMethodBeat.o(15458)
                return
            }
            // Set before netScope starts, so a second call made while this request is pending
            // stops at the guard above.
            fetching = true
            netScope {
                if (changeQuickRedirect != null) {
                    val clsArr = emptyArray<Class<*>?>()
                    if (PatchProxy.isSupport(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37180,
                            clsArr,
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37180,
                            clsArr,
                            Void.TYPE
                        )
                        return@netScope
                    }
                }
                AppMethodBeat.i(42516)
                val service = ServiceMethod(18758, "getVipKoiPopUpInfo")
                val payload = newParams().build()
                val request = RequestBuilder.create(service.serviceCode, service.methodName, VipUserWelfareModel::class.java).configure(mDefaultConfig).configure(null).setBody(payload).await()
                // Only resultCode 1 reaches the callback; any other code ends the request without
                // showing anything.
                if(request!!.resultCode == 1){
                    callback.invoke(request)
                }
                AppMethodBeat.o(42516)
            }.finally {
                if (changeQuickRedirect != null) {
                    val clsArr = emptyArray<Class<*>?>()
                    if (PatchProxy.isSupport(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37184,
                            clsArr,
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            37184,
                            clsArr,
                            Void.TYPE
                        )
                        return@finally
                    }
                }
                AppMethodBeat.i(42331)
                // Clearing the flag in finally, whatever the outcome of the request, lets a later
                // page show send a new request.
                fetching = false
                AppMethodBeat.o(42331)
            }
            AppMethodBeat.o(15458)
        }

        /**
         * Static ChangeQuickRedirect slot read by every PatchProxy gate in Repository, including
         * those in its launch, catch and finally lambdas; null leaves all bodies running as
         * written.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Static slot for the outer class's gates, including those inside onPageShow's callbacks; it
     * is independent of the Repository's own field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
