/*
 * Works in one call: it looks up the container in the activity, clears it, and either hides it or
 * fills it with a single TextView built from the first notice.
 */
package com.app.flight.main.helper

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.app.base.router.ZTRouter
import com.app.flight.main.model.FlightProclamation

/**
 * Shows the flight notices in a container of the page: the first notice's title in one line,
 * opening its detail page on a tap.
 */
object FlightProclamationHelper {

    fun onProclamation(activity: Activity?, @IdRes containerId: Int, proclamation: FlightProclamation) {
        // A null or finishing activity returns before the container is touched, so it keeps
        // whatever it showed before.
        if (activity == null || activity.isFinishing) return
        val container = activity.findViewById<ViewGroup>(containerId) ?: return
        val info = proclamation.proclamationInfos?.firstOrNull()
        // Old views are removed before the check, so a later call with no titled notice also
        // clears what an earlier call added.
        container.removeAllViews()
        if (info == null || TextUtils.isEmpty(info.title)) {
            container.visibility = ViewGroup.GONE
            return
        }
        val textView = TextView(activity)
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.text = info.title
        val url = info.url
        // Without a url the title still shows, but a tap on it does nothing.
        if (!TextUtils.isEmpty(url)) {
            textView.setOnClickListener { ZTRouter.openURI(activity, url) }
        }
        container.addView(
            textView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Visibility is set again here because an earlier call may have hidden the container.
        container.visibility = ViewGroup.VISIBLE
    }
}
