package com.app.base.init

import android.app.Application

/**
 * One step of the app's start-up, run once by the launcher with the application.
 */
abstract class InitTask {
    abstract fun init(app: Application)
}
