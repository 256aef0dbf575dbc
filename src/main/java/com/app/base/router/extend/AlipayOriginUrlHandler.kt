/*
 * Claims URLs with either Alipay scheme and opens them with an ACTION_VIEW intent, so the system
 * hands them to whichever app handles that scheme.
 */
package com.app.base.router.extend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.lib.foundation.activityresult.ActivityResultListener

/**
 * Alipay links (alipay:// and alipays://) go straight to the Alipay app.
 */
class AlipayOriginUrlHandler : ExtendUrlHandler {
    override fun isNeedHandle(url: String): Boolean {
        return url.startsWith("alipays://") || url.startsWith("alipay://")
    }

    override fun provideName(): String = "AlipayOrigin"

    override fun handleUrl(context: Context, uri: Uri, paramJson: String?, requestCode: Int, activityListener: ActivityResultListener?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting an activity from a non-Activity context requires a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
