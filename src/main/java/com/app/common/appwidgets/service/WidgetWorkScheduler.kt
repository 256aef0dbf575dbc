package com.app.common.appwidgets.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.common.appwidgets.service.worker.TravelWidgetLoadWorker

/**
 * Runs the widgets' background data load as unique work, so a new request replaces one still
 * waiting instead of queueing a second load.
 */
object WidgetWorkScheduler {

    @JvmStatic
    fun enqueueWork(context: Context, name: String) {
        val request = OneTimeWorkRequest.Builder(TravelWidgetLoadWorker::class.java).build()
        WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
    }

    @JvmStatic
    fun enqueueWorker(context: Context, name: String) = enqueueWork(context, name)

    @JvmStatic
    fun scheduleWork(context: Context, name: String) = enqueueWork(context, name)

    @JvmStatic
    fun cancelWork(context: Context, name: String) {
        WorkManager.getInstance(context).cancelUniqueWork(name)
    }

    @JvmStatic
    fun cancelWorker(context: Context, name: String) = cancelWork(context, name)
}
