/*
 * Shows a dialog whose text links to the user agreement and the privacy policy URLs from
 * UserProtocolManager, and passes the button chosen to the callback. A null context shows nothing
 * and calls nothing.
 */
package com.app.base.login.protocol

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.app.base.protocol.UserProtocolManager

/**
 * Asks the user to accept the user agreement and privacy policy before logging in.
 */
object LoginProtocolManager {

    fun showLoginProtocolDialog(context: Context?, scene: LoginScene, callback: LoginProtocolCallback?) {
        context ?: return
        val message = "登录前请阅读并同意<a href=\"" + UserProtocolManager.getAppProtocolUrl(UserProtocolManager.TYPE_USER_AGREEMENT) +
            "\">《用户协议》</a>和<a href=\"" + UserProtocolManager.getAppProtocolUrl(UserProtocolManager.TYPE_PRIVACY_POLICY) +
            "\">《隐私政策》</a>"
        // 20 dp in pixels: at density 3.0 this gives 60 px at the sides and 30 px at the top.
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val content = TextView(context).apply {
            setPadding(padding, padding / 2, padding, 0)
            // Html.fromHtml turns the two anchor tags into link spans.
            text = Html.fromHtml(message)
            // Without LinkMovementMethod the link spans would show but would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        AlertDialog.Builder(context)
            .setTitle("服务协议及隐私保护")
            .setView(content)
            .setPositiveButton("同意") { _, _ -> callback?.onAgree() }
            .setNegativeButton("不同意") { _, _ -> callback?.onRefuse() }
            .show()
    }
}
