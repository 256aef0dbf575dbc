/*
 * Builds the service module of the personal center: the manager makes a ServiceModuleViewC as its
 * viewer and a Repository as its model, loads remote config into the view until a load succeeds,
 * and refreshes several view items each time the page is shown. Repository reads a config entry
 * and, in a coroutine, settles the questionnaire entry and overwrites display fields of checked
 * items with union data before handing the config to a callback. Event bus and panel-event
 * registration begin on first show and end on page destroy. Each method opens with a Robust
 * PatchProxy guard that returns early when a patch takes the call, and AppMethodBeat.i/o bracket
 * the body with o on every exit path.
 */
package com.app.train.main.personal.modules

import android.view.View
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.config.ZTConfigManager
import com.app.base.home.module.ModuleManager
import com.app.base.home.module.ModuleRepository
import com.app.base.utils.compat.PanelEvent
import com.app.base.utils.compat.PanelEventCenter
import com.app.base.utils.compat.WindowSizeClass
import com.app.train.main.model.UserProductSimple
import com.app.train.main.personal.MyCenterConfig
import com.app.train.main.personal.model.PersonalCenterModule
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.services.EntranceForQuestionaireRequire
import com.app.train.main.personal.services.PersonalService
import com.app.train.main.personal.view.ServiceModuleViewC
import com.app.train.network.CoroutineRequestLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function1
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

class PersonUtilsCModule : ModuleManager<View, ModuleRepository>(), PanelEvent {
    /**
     * Set only after a config with a non-null serviceList reached the view, so while it is false
     * each page show requests the config again, and a failed or empty load is retried on the next
     * show.
     */
    var loadConfigSucess = false
    private fun loadConfig() {
        // When a Robust patch covers this method, isSupported is true and the patched code runs in
        // place of this body.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37260, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2129)
        if (loadConfigSucess) {
            AppMethodBeat.o(2129)
            return
        }
        (mModel as Repository?)?.getConfig(mContext) { data ->
            AppMethodBeat.i(24096)
            // Null comes from the repository's catch path or a missing config; returning leaves
            // loadConfigSucess false.
            if (data == null) {
                AppMethodBeat.o(24096)
                return@getConfig
            }
            if (data.serviceList == null) {
                AppMethodBeat.o(24096)
                return@getConfig
            }
            (mViewer as ServiceModuleViewC?)?.loadView(data)
            // Runs only after loadView, so the container receives a view that already holds the
            // service list.
            publishToContainer()
            loadConfigSucess = true
            AppMethodBeat.o(24096)
        }
        AppMethodBeat.o(2129)
    }

    /**
     * The event bus delivers events posted with this tag only while the module is registered, from
     * onPageFirstShow until onPageDestroy.
     */
    @Subcriber(tag = "set_user_account_info")
    private fun setUserAccountInfo(data: UserProductSimple?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 37261, arrayOf(UserProductSimple::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2148)
        // A null event and one whose isNull is true both clear the student item by passing null.
        if (data == null || data.isNull) {
            (mViewer as ServiceModuleViewC?)?.updateStudentItem(null)
            AppMethodBeat.o(2148)
            return
        }
        (mViewer as ServiceModuleViewC?)?.updateStudentItem(data)
        AppMethodBeat.o(2148)
    }

    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37257, arrayOfNulls<Class<*>>(0), ViewGroup.LayoutParams::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewGroup.LayoutParams
        }
        AppMethodBeat.i(2075)
        // Full width and wrap-content height, with a fixed top gap of DIP_10 and equal side
        // margins taken from MyCenterConfig.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = DIP_10
            leftMargin = MyCenterConfig.getModuleMargin()
            rightMargin = MyCenterConfig.getModuleMargin()
        }
        AppMethodBeat.o(2075)
        return layoutParams
    }

    override fun onPageDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37262, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2156)
        // Undoes both registrations made in onPageFirstShow, so no event reaches the module after
        // its page is gone.
        EventBus.getDefault().unregister(this)
        PanelEventCenter.unregisterEvent(this)
        AppMethodBeat.o(2156)
    }

    override fun onPageFirstShow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37258, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2088)
        org.simple.eventbus.EventBus.getDefault().register(this)
        PanelEventCenter.registerEvent(this)
        AppMethodBeat.o(2088)
    }

    override fun onPageShow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37259, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2105)
        // Does nothing once a load has succeeded, so later shows only refresh the four items
        // below.
        loadConfig()
        (mViewer as ServiceModuleViewC?)?.updateTripGift()
        (mViewer as ServiceModuleViewC?)?.updateWishMan()
        (mViewer as ServiceModuleViewC?)?.updatePrivilegeCode()
        (mViewer as ServiceModuleViewC?)?.updateStudentModel()
        AppMethodBeat.o(2105)
    }

    override fun configChange(state: WindowSizeClass) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 37263, arrayOf(WindowSizeClass::class.java), Void.TYPE)
                .isSupported
        ) {
            return
        }
        AppMethodBeat.i(2164)
        // The new size class is not used; the module just replays its show logic so the view
        // refreshes for the new window size.
        onPageShow()
        AppMethodBeat.o(2164)
    }

    override fun provideView(context: Context): ServiceModuleViewC? {
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 37255, arrayOf(Context::class.java), ServiceModuleViewC::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ServiceModuleViewC?
        }
        AppMethodBeat.i(2056)
        // A new view is created on each call.
        val serviceModuleViewC = ServiceModuleViewC(context)
        AppMethodBeat.o(2056)
        return serviceModuleViewC
    }

    override fun providerRepository(): Repository? {
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37256, arrayOfNulls<Class<*>>(0), Repository::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Repository?
        }
        AppMethodBeat.i(2064)
        // A new repository is created on each call.
        val repository = Repository()
        AppMethodBeat.o(2064)
        return repository
    }

    class Repository : ModuleRepository {
        fun getConfig(ctx: Context, call: ((PersonalCenterModule?) -> Unit)?) {
            if (PatchProxy.proxy(arrayOf(ctx, call), this, changeQuickRedirect, false, 37268, arrayOf(Context::class.java, Function1::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(32705)
            // May be null; later uses are null-safe, and the callback then receives null.
            val ztPerson_center_v3 = ZTConfigManager.getConfig(
                "ZTPerson_center_v3",
                "serviceB", PersonalCenterModule::class.java,
                null
            )
            // The callback runs from inside the coroutine; any exception thrown there goes to the
            // catch block instead.
            CoroutineRequestLauncher.launch {
                // 判断问卷入口展示
                val result = EntranceForQuestionaireRequire.fetchQuestionnaireResult(this)
                // The list is changed in place through its iterator, so removals show up in the
                // config object passed to the callback.
                val list = ztPerson_center_v3?.serviceList
                val keys = ArrayList<String>()
                var items = arrayOf<PersonalCenterService>()
                list?.iterator()?.let {
                    while (it.hasNext()) {
                        val item = it.next()
                        if ("prize_questionnaire" == item.type) {
                            // Without a result or with an empty linkUrl the questionnaire item is
                            // dropped; otherwise it takes the link, is made visible and the
                            // questionnaire dialog is shown.
                            if (result == null || TextUtils.isEmpty(result.linkUrl)) {
                                it.remove()
                            } else {
                                item.jumpUrl = result.linkUrl
                                item.isNotShow = false
                                EntranceForQuestionaireRequire.showQuestionnaireDialog(result, ctx)
                            }
                        }
                        // keys and items grow together in the same order. Example: A(check, "x"),
                        // B(no check), C(check, "") gives keys ["x"] and items [A].
                        if (item.isNeedCheck) {
                            if (!item.type.isNullOrEmpty()) {
                                keys.add(item.type)
                                items += item
                            }
                        }
                    }
                }
                // With no keys the union-data request is skipped and the config goes out as read.
                if (keys.isNotEmpty()) {
                    val data = PersonalService.getUserCenterUnionData(this, keys)
                    if (data != null) {
                        val moduleData = data.moduleData
                        if (moduleData != null) {
                            // Each checked item scans all of moduleData for a matching type; if
                            // two entries share a type, the later one's fields win.
                            for (i in items.indices) {
                                val item1 = items[i]
                                val from = moduleData.iterator()
                                while (true) {
                                    if (!from.hasNext()) {
                                        break
                                    }
                                    val item2 = from.next()
                                    if (item1.type == item2.type) {
                                        item1.title = item2.title
                                        item1.subTitle = item2.subTitle
                                        item1.icon = item2.icon
                                        item1.desc = item2.desc
                                        item1.jumpUrl = item2.jumpUrl
                                        item1.isNotShow = item2.isNotShow
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs even when union data was null, so items then keep their config values.
                call?.invoke(ztPerson_center_v3)
            }.catch {
                // Any failure yields null, which loadConfig treats as nothing to show.
                call?.invoke(null)
            }
            AppMethodBeat.o(32705)
        }

        /**
         * Repository has its own field, so the guard in getConfig reads this one rather than the
         * outer class's.
         */
        companion object {
            // Robust 热修复补丁入口
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
