package ctrip.android.service.exposure;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;

/**
 * Tracks when views come into view and leave it. A view is in view while it is shown and some of
 * it is on screen; it is checked whenever its window draws. The listener hears when a view comes
 * into view and, when it leaves, for how long it was seen.
 */
public class ViewExposureWeapon {
    private static final ViewExposureWeapon instance = new ViewExposureWeapon();

    private ViewExposureListener listener;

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
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private boolean exposed;

            @Override
            public boolean onPreDraw() {
                boolean inView = view.isShown() && view.getGlobalVisibleRect(rect);
                if (inView && !exposed) {
                    exposed = true;
                    info.startTime = System.currentTimeMillis();
                    info.duration = 0;
                    if (listener != null) {
                        listener.onViewStartExposed(info);
                    }
                } else if (!inView && exposed) {
                    exposed = false;
                    info.duration = System.currentTimeMillis() - info.startTime;
                    if (listener != null) {
                        listener.onViewExposed(info);
                    }
                }
                return true;
            }
        });
    }
}
