package com.app.base.home.letter

import android.app.Activity
import android.text.TextUtils
import com.app.base.home.letter.model.HomeMailData
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.uri.URIUtil
import ctrip.foundation.util.UBTLogUtil
import org.simple.eventbus.EventBus

/**
 * Shows a letter that came by server push as a banner at the top of the current page; a tap opens
 * the letter's page. When the banner goes, the home pages hear "mail_pop_dismiss" with whether
 * the letter was opened, and ring their bell.
 */
object PushPopupManager {

    /** A letter that came while no page could show it, with its task id; shown by [showPending]. */
    private var pending: Pair<HomeMailData, String?>? = null

    /** Reports what became of the push of task [taskId] (1: received, 2: opened). */
    fun messageResponse(taskId: String?, status: Int) {
        val devMap = HashMap<String, String>()
        devMap["taskId"] = "$taskId"
        devMap["status"] = "$status"
        UBTLogUtil.logDevTrace("zt_server_push_response", devMap)
    }

    /** Shows the letter over [activity]; when there is no live page it waits for [showPending]. */
    fun showForPush(activity: Activity?, data: HomeMailData, taskId: String?) {
        if (activity == null || activity.isFinishing) {
            pending = Pair(data, taskId)
            return
        }
        pending = null
        val mail = data.mail
        val mailView = GlobalMailView(activity).setMailData(mail)
        var opened = false
        mailView.setOnClickListener {
            opened = true
            if (!TextUtils.isEmpty(data.ubtClick)) ZTUBTLogUtil.logTrace(data.ubtClick)
            messageResponse(taskId, 2)
            URIUtil.openURI(activity, mail.url)
            mailView.dismiss()
        }
        mailView.show(activity.window.decorView, object : GlobalMailView.OnActionListener {
            override fun onScrollRatio(ratio: Float) {
            }

            override fun onDismiss() {
                EventBus.getDefault().post(opened, "mail_pop_dismiss")
            }
        })
        if (!TextUtils.isEmpty(data.ubtView)) ZTUBTLogUtil.logTrace(data.ubtView)
    }

    /** Shows the letter that is waiting, if any, over [activity]. */
    fun showPending(activity: Activity?) {
        val waiting = pending ?: return
        showForPush(activity, waiting.first, waiting.second)
    }
}
