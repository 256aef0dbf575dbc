package com.app.base.activity.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Last step for an outside link the router could not open: the app is opened on its start page,
 * so the user still lands in the app.
 */
class RouterChainRoot {

    fun doFilter(context: Context, uri: Uri?) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
