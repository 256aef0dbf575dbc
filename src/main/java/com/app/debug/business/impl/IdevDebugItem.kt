/*
 * Debug entry that opens a bug-tracker web page on click. It builds the URL from fixed flags plus
 * the client id, the app version and, when logged in, the user id. The finished string goes to
 * URIUtil.openURI with the click's context, and the callback argument is not used.
 */
package com.app.debug.business.impl

import android.content.Context
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.FoundationContextHolder

/**
 * 打开iDev提Bug页面
 */
@AutoService(AbstractDebugChunk::class)
class IdevDebugItem : AbstractDebugChunk() {

    private var name = "打开iDev提Bug"
    private var icon = "https://static.example/debug/idev.png"
    private var desc = ""

    override fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun setName(name: String) {
        this.name = name
    }

    override fun setIcon(icon: String) {
        this.icon = icon
    }

    override fun getDesc(): String {
        return desc
    }

    override fun getIcon(): String {
        return icon
    }

    override fun getName(): String {
        return name
    }

    /**
     * Appends parameters in a fixed order; for a logged-out user the uid pair is skipped and the
     * URL goes straight from version to the trailing partner and isUseSystemWeb pairs.
     */
    override fun onClickWithReturn(
        context: Context,
        callback: ((Any) -> Unit)?
    ): Boolean {
        val uri = StringBuilder("http://pages.example/bugtracker/addBug.html")
        uri.append("?disable_redirect_https=1").append("&__ares_maxage=60")
        uri.append("&partner=" + "demoapp")
        uri.append("&cid=" + ClientID.getClientID())
        // The version is read with the context held by FoundationContextHolder, not the click's
        // context.
        uri.append("&version=" + AppUtil.getVersionName(FoundationContextHolder.context))
        if (StringUtil.strIsNotEmpty(ZTLoginManager.getUserId())) {
            uri.append("&uid=" + ZTLoginManager.getUserId())
        }
        uri.append("&partner=" + "demoapp").append("&isUseSystemWeb=1")
        URIUtil.openURI(context, uri.toString())
        return true
    }
    override fun getId(): String {
        return "idev"
    }
}
