package com.app.base.helper

import android.app.Activity
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI

/**
 * Opens the feedback page of the feedback service for the user.
 */
object FeedbackManager {

    @JvmStatic
    fun openFeedbackActivity(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        FeedbackAPI.openFeedbackActivity()
    }
}
