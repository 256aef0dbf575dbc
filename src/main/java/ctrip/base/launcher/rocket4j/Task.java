package ctrip.base.launcher.rocket4j;

/**
 * A task of the start-up launcher: one unit of start-up work that a rocket (a stage of tasks) runs.
 */
public abstract class Task implements Runnable {

    @Override
    public abstract void run();
}
