package ctrip.android.map.google;

import java.util.ArrayList;
import java.util.List;

/** Holds the Google map view's tasks until its page reports the first tiles drawn, then runs each once in order. */
public class CGoogleMapRenderCompleteTaskExecutor {

    private final List<CGoogleMapLoadedTask> mTasks = new ArrayList<>();

    public synchronized void registerExecutor(CGoogleMapLoadedTask task) {
        mTasks.add(task);
    }

    public void execute() {
        List<CGoogleMapLoadedTask> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(mTasks);
            mTasks.clear();
        }
        for (CGoogleMapLoadedTask task : tasks) {
            task.run();
        }
    }

    public synchronized void clearAllTask() {
        mTasks.clear();
    }
}
