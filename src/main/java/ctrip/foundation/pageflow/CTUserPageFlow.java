/*
 * Keeps an in-memory list of the simple class names of resumed activities, held by one lazily made
 * instance. INSTANCE creates it and registers its lifecycle callbacks on the application once;
 * from then on each resume passes through add, which drops repeats and trims the list, and the two
 * getters join it into a " > " string.
 */
package ctrip.foundation.pageflow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

import ctrip.foundation.FoundationContextHolder;

/**
 * The pages the user went through since the app started, oldest first (the latest 30).
 */
public class CTUserPageFlow {
    private static final int MAX_PAGES = 30;
    private static CTUserPageFlow instance;
    private final LinkedList<String> pages = new LinkedList<>();

    public static synchronized CTUserPageFlow INSTANCE() {
        if (instance == null) {
            instance = new CTUserPageFlow();
            // If no application is available at the first call, the callbacks are never registered
            // and the flow stays empty for the life of the process.
            Application application = FoundationContextHolder.getApplication();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(instance.callbacks);
            }
        }
        return instance;
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Simple names only, so activities with the same name in different packages look
            // alike.
            add(activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private synchronized void add(String page) {
        // A page resumed again right after itself, for example after a dialog or on returning from
        // the background, is recorded once.
        if (!pages.isEmpty() && pages.getLast().equals(page)) {
            return;
        }
        pages.add(page);
        // At the 31st entry the oldest is dropped, keeping 30.
        if (pages.size() > MAX_PAGES) {
            pages.removeFirst();
        }
    }

    /**
     * The flow since start, pages joined by " > ".
     */
    public synchronized String getCurrentLaunchPageFlow() {
        return String.join(" > ", pages);
    }

    /**
     * The flow that led to the given page, ending with it.
     */
    public synchronized String getPageFlowInfo(Activity activity) {
        String current = activity == null ? "" : activity.getClass().getSimpleName();
        // Example: pages A, B and activity C give "A > B > C"; with no pages, "C"; a null activity
        // adds nothing.
        if (pages.isEmpty() || !pages.getLast().equals(current)) {
            return getCurrentLaunchPageFlow() + (current.isEmpty() ? "" : (pages.isEmpty() ? "" : " > ") + current);
        }
        return getCurrentLaunchPageFlow();
    }
}
