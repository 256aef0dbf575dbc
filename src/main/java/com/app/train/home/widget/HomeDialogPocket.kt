/*
 * Decides which home-screen popups to request and shows them. Each public method first checks a
 * mark that says the popup was already shown: a preference flag, a stored date, a per-phone
 * counter, or the in-memory unionDialogShown flag. If no mark blocks it, the method queries a
 * service or dialog helper and builds the matching dialog in the asynchronous callback. It then
 * either shows the dialog directly or queues it in DisplayManager. Every method first lets
 * PatchProxy run an installed patch in place of its body. Every method also brackets its work with
 * AppMethodBeat.i and o calls, so tracing sees matched entry and exit.
 */
package com.app.train.home.widget

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.config.ZTConfigManager
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.login.ZTLoginManager
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.UmengEventUtil
import com.app.common.home.dialog.HomePotentialDialog
import com.app.common.home.dialog.HomeSeatSendDialog
import com.app.common.home.dialog.HomeVipKoiDialog
import com.app.common.home.dialog.RightsUpdateDialog
import com.app.common.home.dialog.manager.HomeUnionManager
import com.app.common.home.dialog.model.ActivityModalModel
import com.app.common.home.dialog.model.HomeGetVipKoiPopUpInfo
import com.app.common.home.dialog.model.HomePageTrainPopupModel
import com.app.common.home.dialog.model.PotentialPointModel
import com.app.common.home.dialog.model.RightsUpdateModel
import com.app.common.home.rightgift.HomeRightGiftHelper
import com.app.common.rob.comfirm.CrossStationDialog
import com.app.common.rob.comfirm.DirectGetTicketDialog
import com.app.common.rob.comfirm.RobConfirmDialog
import com.app.common.rob.comfirm.ZTRobConfirmPopResponse
import com.app.jsc.ZTService
import com.app.lib.display.DisplayManager
import com.app.train.main.open12306dialog.Open12306MemberDialog
import com.app.train.main.model.home.Open12306MemberInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.provider.LoginUserInfoViewModel
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.util.Calendar
import app.train.jsapi.TrainJsBridge

/**
 * As a Kotlin object this is a single instance, so unionDialogShown is shared by every caller for
 * the life of the process.
 */
object HomeDialogPocket {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Kept only in memory, so it starts false again after a process restart. putUnionDialog reads
     * it both before and after its delay, and the HomeUnionManager callback sets it.
     */
    private var unionDialogShown: Boolean = false

    /**
     * The preference key is a fixed prefix plus bindedMobilePhone, so each bound phone number has
     * its own counter. A key that was never written reads as 0.
     */
    private fun getOpen12306ShowCount(model: LoginUserInfoViewModel): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 35710,
                arrayOf<Class<*>>(LoginUserInfoViewModel::class.java), Int::class.javaPrimitiveType)
        // When a patch handles the call, its boxed result is returned and the preference is not
        // read.
        if (result.isSupported) {
            return result.result as Int
        }
        // Each i call is paired with an o call carrying the same id, including on the early-return
        // paths, so traces stay balanced.
        AppMethodBeat.i(8270)
        val open12306ShowCount: Int = SharedPreferencesHelper.getInt("key_home_show_open_12306_member" + model.bindedMobilePhone, 0)
        AppMethodBeat.o(8270)
        return open12306ShowCount
    }

    /**
     * The count is read once here and captured by the nested callbacks. The value written when the
     * dialog appears is this snapshot plus one. For example, a count of 1 becomes 2, and from then
     * on the >= 2 check stops the request entirely.
     */
    fun showOpen12306MemberPopup(lifecycle: Lifecycle, context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(lifecycle, context), this, changeQuickRedirect, false, 35709,
                arrayOf<Class<*>>(Lifecycle::class.java, Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8263)
        val model: LoginUserInfoViewModel? = LoginManager.safeGetUserModel()
        // Without a user model there is no phone number to key the count by, so nothing is
        // requested.
        if (model == null) {
            AppMethodBeat.o(8263)
            return
        }
        // The popup is shown at most twice per bound phone number
        val open12306ShowCount: Int = getOpen12306ShowCount(model)
        if (open12306ShowCount >= 2) {
            AppMethodBeat.o(8263)
            return
        }
        // The dialog is built only in this asynchronous success callback, which runs after this
        // method has returned. The lifecycle is handed to the callback.
        TrainJsBridge.getInstance().getRailwayIdentifyNotify(object : ServiceCallback<Open12306MemberInfo>(lifecycle) {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onSuccess(`object`: Open12306MemberInfo?) {
                if (PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 35720,
                        arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(5577)
                showOpen12306Dialog(`object` as Open12306MemberInfo)
                AppMethodBeat.o(5577)
            }

            fun showOpen12306Dialog(info: Open12306MemberInfo) {
                if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 35719,
                        arrayOf<Class<*>>(Open12306MemberInfo::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(5572)
                // setInfo returns the dialog itself, so creation and configuration chain into one
                // value that the show listener can also reach.
                val dialog: Open12306MemberDialog = Open12306MemberDialog(context).setInfo(info)
                // The counter is bumped only when the dialog actually appears, not when it is
                // queued. A queued dialog that has not yet appeared therefore does not use up one
                // of the two chances.
                dialog.setOnShowListener(object : DialogInterface.OnShowListener {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onShow(dialog: DialogInterface?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 35721,
                                arrayOf<Class<*>>(DialogInterface::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        AppMethodBeat.i(9227)
                        UmengEventUtil.addUmentEventWatch("HOME_12306member_popup_show")
                        // The written value is the snapshot taken before the request plus one, not
                        // a fresh read. For example, the first appearance writes 0 + 1 = 1.
                        SharedPreferencesHelper.commitData("key_home_show_open_12306_member" + model.bindedMobilePhone, open12306ShowCount + 1)
                        AppMethodBeat.o(9227)
                    }
                })
                // The dialog is queued in DisplayManager instead of calling show directly. The
                // show listener above fires only when it is displayed from there.
                DisplayManager.addDisplay(dialog)
                AppMethodBeat.o(5572)
            }
        })
        AppMethodBeat.o(8263)
    }


    /**
     * The stored HomeSeatSendDialog value is compared with today's date formatted by DateUtil.
     * This object only reads that value and never writes it.
     */
    fun putChangeSeatDialog(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35717,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8328)
        // Shown at most once a day
        val time = ZTSharePrefs.getInstance().getString("HomeSeatSendDialog")
        // The empty check runs first, so a missing value never matches today. A value stored on an
        // earlier day formats differently, so the query goes ahead.
        if (StringUtil.strIsNotEmpty(time) && time.equals(DateUtil.formatDate(Calendar.getInstance()))) {
            AppMethodBeat.o(8328)
            return
        }
        // The query result arrives in this callback; a null model or a resultCode of 0 or below
        // ends the call without showing anything.
        HomeSeatSendDialog.Companion.queryPopup(object : Function1<HomePageTrainPopupModel?, Unit> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(model: HomePageTrainPopupModel?) {
                if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 35722,
                        arrayOf<Class<*>>(HomePageTrainPopupModel::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(37617)
                if (model != null && model.resultCode > 0) {
                    // Shown at once through showPopupEntity, without passing through
                    // DisplayManager.
                    HomeSeatSendDialog(context).showPopupEntity(model.trainPopEntity)
                }
                AppMethodBeat.o(37617)
            }
        })
        AppMethodBeat.o(8328)
    }

    /**
     * A pass-through that sets up HomeUnionManager with the given context. putUnionDialog later
     * calls showUnionDialog on that same manager.
     */
    fun initUnionManager(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35716,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8312)
        HomeUnionManager.initManager(context)
        AppMethodBeat.o(8312)
    }

    /**
     * Gated by the boolean stored under HomeVipKoiDialog's popup key. Once that boolean is true,
     * no query is made; this object never writes that key itself.
     */
    fun putKoiDialog(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35718,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8337)
        if (ZTSharePrefs.getInstance().getBoolean(HomeVipKoiDialog.Companion.getPopupKey(), false)) {
            AppMethodBeat.o(8337)
            return
        }
        HomeVipKoiDialog.Companion.queryPopup(object : Function1<HomeGetVipKoiPopUpInfo?, Unit> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(info: HomeGetVipKoiPopUpInfo?) {
                if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 35724,
                        arrayOf<Class<*>>(HomeGetVipKoiPopUpInfo::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(33429)
                // Only a non-null info with a positive resultCode leads to a dialog, and the
                // entity is shown directly.
                if (info != null && info.resultCode > 0) {
                    HomeVipKoiDialog(context).show(info.entity)
                }
                AppMethodBeat.o(33429)
            }
        })
        AppMethodBeat.o(8337)
    }

    /**
     * A one-time popup guarded by key_home_potential. The flag is written, and the dialog queued,
     * only inside the callback passed to HomePotentialDialog.show. So both steps depend on that
     * callback being invoked.
     */
    fun putPotentialDialog(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35714,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8295)
        if (ZTSharePrefs.getInstance().getBoolean("key_home_potential", false)) {
            AppMethodBeat.o(8295)
            return
        }
        HomePotentialDialog.Companion.queryPopup(object : Function1<PotentialPointModel?, Unit> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(model: PotentialPointModel?) {
                if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 35726,
                        arrayOf<Class<*>>(PotentialPointModel::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(44834)
                // The dialog is created before show is called, so the callback queues this same
                // instance in DisplayManager.
                val dialog: HomePotentialDialog = HomePotentialDialog(context)
                dialog.show(model, object : Function0<Unit> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun invoke() {
                        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35728,
                                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            return
                        }
                        AppMethodBeat.i(3023)
                        // The flag is committed before the dialog is queued. After that, every
                        // later call returns at the first check, even if the dialog is never
                        // displayed.
                        ZTSharePrefs.getInstance().commitData("key_home_potential", true)
                        DisplayManager.addDisplay(dialog)
                        AppMethodBeat.o(3023)
                    }
                })
                AppMethodBeat.o(44834)
            }
        })
        AppMethodBeat.o(8295)
    }

    /**
     * No local gating; HomeRightGiftHelper.show decides whether anything appears.
     */
    fun putHomeLayer(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35712,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8283)
        HomeRightGiftHelper.show(context)
        AppMethodBeat.o(8283)
    }

    /**
     * Follows the same one-time pattern as putPotentialDialog, keyed by key_home_rights_update.
     * The flag is set, and the dialog queued, in the callback passed to RightsUpdateDialog.show.
     */
    fun putRightsUpdateDialog(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35713,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8292)
        if (ZTSharePrefs.getInstance().getBoolean("key_home_rights_update", false)) {
            AppMethodBeat.o(8292)
            return
        }
        RightsUpdateDialog.Companion.queryPopup(object : Function1<RightsUpdateModel?, Unit> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(model: RightsUpdateModel?) {
                if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 35730,
                        arrayOf<Class<*>>(RightsUpdateModel::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(22949)
                val dialog: RightsUpdateDialog = RightsUpdateDialog(context)
                dialog.show(model, object : Function0<Unit> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun invoke() {
                        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35732,
                                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            return
                        }
                        AppMethodBeat.i(3512)
                        // Once committed, putRightsUpdateDialog never queries again for this
                        // install's preferences.
                        ZTSharePrefs.getInstance().commitData("key_home_rights_update", true)
                        DisplayManager.addDisplay(dialog)
                        AppMethodBeat.o(3512)
                    }
                })
                AppMethodBeat.o(22949)
            }
        })
        AppMethodBeat.o(8292)
    }

    /**
     * Only logged-in users trigger the request. At most one of three ticket dialogs is built from
     * the response, and none of them passes through DisplayManager.
     */
    fun queryIntelligentTicketPopup(lifecycle: Lifecycle, context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(lifecycle, context), this, changeQuickRedirect, false, 35711,
                arrayOf<Class<*>>(Lifecycle::class.java, Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8278)
        if (!ZTLoginManager.isLogined()) {
            AppMethodBeat.o(8278)
            return
        }
        ZTService.build("17644", "getIntelligentTicketPopup").call(object : ServiceCallback<ZTRobConfirmPopResponse>(lifecycle) {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onSuccess(`object`: ZTRobConfirmPopResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 35736,
                        arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(23945)
                showRobConfirmPopup(`object` as ZTRobConfirmPopResponse)
                AppMethodBeat.o(23945)
            }

            override fun onError(tzError: TZError) {
                if (PatchProxy.proxy(arrayOf<Any?>(tzError), this, changeQuickRedirect, false, 35735,
                        arrayOf<Class<*>>(TZError::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(23937)
                AppMethodBeat.o(23937)
            }

            fun showRobConfirmPopup(response: ZTRobConfirmPopResponse) {
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 35734,
                        arrayOf<Class<*>>(ZTRobConfirmPopResponse::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(23933)
                // Priority order is a non-empty tickets list, then ticketPopUpEntity, then
                // nonSmartTicket; with none set, nothing is shown. For example, a response with
                // two tickets and a ticketPopUpEntity binds only tickets[0] to RobConfirmDialog.
                if (!PubFun.isEmpty(response.tickets)) {
                    RobConfirmDialog(context).bindConfirmModel(response.tickets!![0])
                } else if (response.ticketPopUpEntity != null) {
                    CrossStationDialog(context).bindEntity(response.ticketPopUpEntity!!)
                } else if (response.nonSmartTicket != null) {
                    DirectGetTicketDialog(context).bindTicket(response.nonSmartTicket!!)
                }
                AppMethodBeat.o(23933)
            }
        })
        AppMethodBeat.o(8278)
    }

    /**
     * Runs only when remote config dialog_union_config.enable is true, with false as the default.
     * It also requires that no union dialog has been marked shown in this process.
     */
    fun putUnionDialog(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35715,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(8307)
        val enable: Boolean? = ZTConfigManager.getConfig("dialog_union_config", "enable", Boolean::class.java, false)
        // The config lookup is typed as nullable, so a null result is treated the same as
        // disabled.
        if (enable != null && enable!! && !unionDialogShown) {
            // The request is posted to run 100 ms later, not immediately. The flag is checked
            // again inside the task, because a callback from an earlier call may have set it
            // during the wait.
            ThreadUtils.postDelayed(object : Runnable {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35737,
                            arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(23955)
                    if (unionDialogShown) {
                        AppMethodBeat.o(23955)
                        return
                    }
                    // The callback sets the flag whenever it runs, whatever model it receives,
                    // null included.
                    HomeUnionManager.showUnionDialog(context, object : Function1<ActivityModalModel?, Unit> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun invoke(it: ActivityModalModel?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 35738,
                                    arrayOf<Class<*>>(ActivityModalModel::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            AppMethodBeat.i(24499)
                            // Keeps the union dialog from being queued again
                            unionDialogShown = true
                            AppMethodBeat.o(24499)
                        }
                    })
                    AppMethodBeat.o(23955)
                }
            }, 100)
        }
        AppMethodBeat.o(8307)
    }
}
