/*
 * Collects Runnables and later runs them all in the order they were registered. After a run it
 * empties the list, so each registration runs at most once unless the task is registered again.
 */
package ctrip.android.map.baidu;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class CBaiduMapLoadedTaskExecutor {

    private List<Runnable> mTasks;

    CBaiduMapLoadedTaskExecutor() {
        AppMethodBeat.i(149503);
        mTasks = new ArrayList<>();
        AppMethodBeat.o(149503);
    }

    /**
     * 清除任务
     */
    public void clearAllTask() {
        AppMethodBeat.i(149530);
        mTasks.clear();
        AppMethodBeat.o(149530);
    }

    /**
     * 执行所有任务
     */
    public void execute() {
        AppMethodBeat.i(149522);
        for (Runnable task : mTasks) {
            task.run();
        }
        // Clearing after the loop finishes means a later execute() call will not rerun these
        // tasks.
        clearAllTask();
        AppMethodBeat.o(149522);
    }

    /**
     * 注册任务
     *
     * @param task 任务
     */
    public void registerExecutor(Runnable task) {
        AppMethodBeat.i(149510);
        mTasks.add(task);
        AppMethodBeat.o(149510);
    }
}
