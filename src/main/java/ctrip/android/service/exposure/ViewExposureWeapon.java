package ctrip.android.service.exposure;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks the exposure of target views: each time a view is drawn its visibility on screen is checked; when
 * it becomes visible the listener hears onViewStartExposed, and once it has stayed visible for
 * EXPOSE_MILLIS, onViewExposed (once per visibility).
 */
public class ViewExposureWeapon {
    /** How long a view must stay visible to count as exposed. */
    private static final long EXPOSE_MILLIS = 500;
    /** The least share of the view's area that must be on screen. */
    private static final float VISIBLE_RATIO = 0.5f;

    private static final ViewExposureWeapon INSTANCE = new ViewExposureWeapon();

    private final WeakHashMap<Activity, List<ExposureViewInfo>> targets = new WeakHashMap<>();
    private ViewExposureListener listener;

    public interface ViewExposureListener {
        void onViewStartExposed(ExposureViewInfo exposureViewInfo);

        void onViewExposed(ExposureViewInfo exposureViewInfo);
    }

    public static ViewExposureWeapon INSTANCE() {
        return INSTANCE;
    }

    public void init(Application application, ViewExposureListener exposureListener) {
        listener = exposureListener;
    }

    /** Tracks the view on its activity's page, replacing an earlier registration of the same view. */
    public void addTargetView(View view, final Activity activity, String testId, Map<String, String> data) {
        List<ExposureViewInfo> infos = targets.get(activity);
        if (infos == null) {
            infos = new ArrayList<>();
            targets.put(activity, infos);
            final View decor = activity.getWindow().getDecorView();
            decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    check(activity);
                    return true;
                }
            });
        }
        for (Iterator<ExposureViewInfo> it = infos.iterator(); it.hasNext(); ) {
            if (it.next().view == view) {
                it.remove();
            }
        }
        infos.add(new ExposureViewInfo(view, testId, data, activity.getClass().getName()));
    }

    private void check(Activity activity) {
        List<ExposureViewInfo> infos = targets.get(activity);
        if (infos == null || listener == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (ExposureViewInfo info : infos) {
            if (!isVisible(info.view)) {
                info.startExposeTime = 0;
                info.exposed = false;
            } else if (info.startExposeTime == 0) {
                info.startExposeTime = now;
                listener.onViewStartExposed(info);
            } else if (!info.exposed && now - info.startExposeTime >= EXPOSE_MILLIS) {
                info.exposed = true;
                listener.onViewExposed(info);
            }
        }
    }

    private static boolean isVisible(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return (float) rect.width() * rect.height() >= VISIBLE_RATIO * view.getWidth() * view.getHeight();
    }
}
