package com.app.base.initV2

import com.app.base.init.InitTask
import ctrip.base.launcher.rocket4j.Task
import ctrip.foundation.FoundationContextHolder

/**
 * An InitTask as a task of the start-up launcher: it runs the task with the application, after
 * the tasks named (by class simple name) in dependsOn. onlyRunMainProcess keeps it out of other
 * processes.
 */
class ZTTaskProxy @JvmOverloads constructor(
    val task: InitTask,
    val dependsOn: Set<String> = emptySet(),
    val onlyRunMainProcess: Boolean = false
) : Task() {

    val name: String
        get() = task.javaClass.simpleName

    override fun run() {
        task.init(FoundationContextHolder.getApplication())
    }
}
