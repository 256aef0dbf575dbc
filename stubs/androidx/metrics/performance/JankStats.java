// Stand-in for androidx.metrics:metrics-performance (alpha API with raw frame metrics): JankStats; no frame metrics arrive here, so the listener is only kept.
package androidx.metrics.performance;

import android.view.Window;

import java.util.concurrent.Executor;

public class JankStats {
    private final OnFrameListener frameListener;
    private boolean isTrackingEnabled = true;

    private JankStats(OnFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public static JankStats createAndTrack(Window window, Executor executor, OnFrameListener frameListener) {
        return new JankStats(frameListener);
    }

    public boolean isTrackingEnabled() {
        return isTrackingEnabled;
    }

    public void setTrackingEnabled(boolean enabled) {
        isTrackingEnabled = enabled;
    }

    public interface OnFrameListener {
        void onFrame(FrameData frameData);
    }
}
