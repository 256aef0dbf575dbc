package ctrip.android.service.exposure;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks when views come into view and leave it. A view is in view while it is shown and some of
 * it is on screen; it is checked whenever its window draws. The listener hears when a view comes
 * into view and, when it leaves, for how long it was seen.
 */
public class ViewExposureWeapon {
    private static final ViewExposureWeapon instance = new ViewExposureWeapon();

    private ViewExposureListener listener;

    private final Map<View, View.OnAttachStateChangeListener> attachListeners = new WeakHashMap<>();

    public interface ViewExposureListener {
        void onViewStartExposed(ExposureViewInfo exposureViewInfo);

        void onViewExposed(ExposureViewInfo exposureViewInfo);
    }

    public static ViewExposureWeapon INSTANCE() {
        return instance;
    }

    public void init(Application application, ViewExposureListener listener) {
        this.listener = listener;
    }

    /**
     * Starts tracking the view of the activity under key, with the extra data (may be null).
     */
    public void addTargetView(final View view, Activity activity, String key, Map<String, String> data) {
        final ExposureViewInfo info = new ExposureViewInfo(key, activity.getClass().getName(), data);
        final Rect rect = new Rect();
        final WeakReference<View> viewRef = new WeakReference<>(view);
        final boolean[] exposed = new boolean[1];
        final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                View view = viewRef.get();
                if (view == null) {
                    return true;
                }
                boolean inView = view.isShown() && view.getGlobalVisibleRect(rect);
                if (inView && !exposed[0]) {
                    exposed[0] = true;
                    info.startTime = System.currentTimeMillis();
                    info.duration = 0;
                    if (listener != null) {
                        listener.onViewStartExposed(info);
                    }
                } else if (!inView && exposed[0]) {
                    exposed[0] = false;
                    endExposure(info);
                }
                return true;
            }
        };
        View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                // A view that leaves the window while in view ends its exposure here, as no later
                // draw sees it.
                if (exposed[0]) {
                    exposed[0] = false;
                    endExposure(info);
                }
            }
        };
        View.OnAttachStateChangeListener old = attachListeners.put(view, attachListener);
        if (old != null) {
            view.removeOnAttachStateChangeListener(old);
            old.onViewDetachedFromWindow(view);
        }
        view.addOnAttachStateChangeListener(attachListener);
        if (view.getWindowToken() != null) {
            attachListener.onViewAttachedToWindow(view);
        }
    }

    private void endExposure(ExposureViewInfo info) {
        info.duration = System.currentTimeMillis() - info.startTime;
        if (listener != null) {
            listener.onViewExposed(info);
        }
    }
}
