/*
 * Decides whether to create the member-rights migration dialog. The need_show_member_right_migrate
 * preference must be true, and the member_grab_update_pop config must parse into a
 * MemberRightMigrateInfo. If both hold, it builds the dialog and binds the info, and the actual
 * display is left to the dialog's image-load callback.
 */
package com.app.common.member.migrate

import android.content.Context
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTSharePrefs
import com.app.common.member.migrate.model.MemberRightMigrateInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.JvmStatic

/**
 * 会员权益迁移
 */
object MemberRightMigrateHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun showIfNeeded(context: Context) {
        val changeQuickRedirect = changeQuickRedirect
        // The method is a static entry point, so PatchProxy gets null as its target and true as
        // the static flag.
        if (PatchProxy.proxy(arrayOf<Context?>(context), null, changeQuickRedirect, true, 21088, arrayOf<Class<*>?>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(96164)
        // The flag defaults to false, so nothing happens unless it was set to true elsewhere; the
        // dialog's show listener sets it back to false.
        if (!ZTSharePrefs.getInstance().getBoolean("need_show_member_right_migrate", false)) {
            AppMethodBeat.o(96164)
            return
        }
        val info = ZTConfigManager.getConfig("member_grab_update_pop", MemberRightMigrateInfo::class.java)
        if (info == null) {
            AppMethodBeat.o(96164)
            return
        }
        // There is no show call here; bindInfo queues the dialog with DisplayManager once its icon
        // loads.
        MemberRightMigrateDialog(context).bindInfo(info)
        AppMethodBeat.o(96164)
    }
}
