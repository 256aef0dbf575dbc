package ctrip.common;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

import ctrip.common.plugin.HybridPluginProvider;

/**
 * The framework's application: gives the running instance and the activity last resumed.
 */
public abstract class MainApplication extends Application {
    private static MainApplication instance;
    /**
     * Set by the subclass's lifecycle callbacks when an activity resumes.
     */
    protected static WeakReference<Activity> sCurrentActivity;
    /**
     * True while the home screen exists.
     */
    public boolean isHomeCreated = false;

    public MainApplication() {
        instance = this;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity == null ? null : sCurrentActivity.get();
    }

    /**
     * Runs the start tasks once the user has agreed to the terms.
     */
    public abstract void doInitTask();

    public abstract HybridPluginProvider getZTInitHandler();
}
