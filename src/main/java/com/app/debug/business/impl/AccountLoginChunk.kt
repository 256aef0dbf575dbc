/*
 * Registers a login debug entry through AutoService. Its name, description and icon start from
 * defaults that the setters overwrite, while the id stays fixed. A click builds an explicit intent
 * for the login-code activity and starts it only if some activity resolves it; otherwise it shows
 * a toast.
 */
package com.app.debug.business.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.app.base.activity.CtripLoginCodeActivity
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.logging.showToast
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat

@AutoService(AbstractDebugChunk::class)
class AccountLoginChunk : AbstractDebugChunk() {

    private var name = "应用登录"
    private var description = "账号密码登录"
    private var iconUrl = "https://images.example/debug/202308/signin.png"

    override fun setName(name: String) {
        AppMethodBeat.i(100656)
        this.name = name
        AppMethodBeat.o(100656)
    }

    override fun setDesc(desc: String) {
        AppMethodBeat.i(100666)
        this.description = desc
        AppMethodBeat.o(100666)
    }

    override fun setIcon(icon: String) {
        AppMethodBeat.i(100662)
        this.iconUrl = icon
        AppMethodBeat.o(100662)
    }

    override fun getId(): String {
        return "ctrip_login"
    }

    override fun getDesc(): String {
        return description
    }

    override fun getIcon(): String {
        return iconUrl
    }

    override fun getName(): String {
        return name
    }

    override fun onClickWithReturn(context: Context, callback: ((any: Any) -> Unit)?): Boolean {
        AppMethodBeat.i(100686)
        val intent = Intent(context, CtripLoginCodeActivity::class.java).apply {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is Activity) {
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        // Resolving the intent first avoids an ActivityNotFoundException when no matching activity
        // is installed.
        if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            context.startActivity(intent)
        } else {
            showToast("actNotFound")
        }
        AppMethodBeat.o(100686)
        // Returns true on both branches, whether or not an activity was started.
        return true
    }
}
