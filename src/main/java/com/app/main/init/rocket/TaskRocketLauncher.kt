package com.app.main.init.rocket

import com.app.base.initV2.ZTTaskProxy
import ctrip.base.launcher.rocket4j.Task
import ctrip.foundation.util.LogUtil
import java.util.concurrent.Executors

/**
 * Launches one stage ("rocket") of init tasks. Every task list in AppLaunchManager names its
 * dependencies only among earlier entries of the same list, so running the list in order keeps
 * each task after the ones it waits on.
 */
object TaskRocketLauncher {
    private const val TAG = "TaskRocketLauncher"

    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "rocket-launcher")
    }

    /**
     * With [waitFinish] the tasks run on the calling thread and the call returns when the stage is
     * done, so a later stage can rely on it. Otherwise they run in order on the launcher thread.
     * A failing task is logged and the next one still runs.
     */
    @JvmStatic
    fun launch(tasks: List<Task>, rocketName: String, waitFinish: Boolean) {
        if (waitFinish) {
            runAll(tasks, rocketName)
        } else {
            executor.execute { runAll(tasks, rocketName) }
        }
    }

    private fun runAll(tasks: List<Task>, rocketName: String) {
        val start = System.currentTimeMillis()
        for (task in tasks) {
            try {
                task.run()
            } catch (t: Throwable) {
                LogUtil.e(TAG, "$rocketName: ${(task as? ZTTaskProxy)?.name ?: task.javaClass.simpleName} failed: $t")
            }
        }
        LogUtil.d(TAG, "$rocketName finished in ${System.currentTimeMillis() - start} ms")
    }
}
