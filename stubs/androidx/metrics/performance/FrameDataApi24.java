// Stand-in for androidx.metrics:metrics-performance (alpha API with raw frame metrics): FrameDataApi24.
package androidx.metrics.performance;

import android.view.FrameMetrics;

public class FrameDataApi24 extends FrameData {
    private final long frameDurationCpuNanos;
    private final FrameMetrics rawFrameMetrics;

    public FrameDataApi24(long frameStartNanos, long frameDurationUiNanos, long frameDurationCpuNanos, boolean isJank, FrameMetrics rawFrameMetrics) {
        super(frameStartNanos, frameDurationUiNanos, isJank);
        this.frameDurationCpuNanos = frameDurationCpuNanos;
        this.rawFrameMetrics = rawFrameMetrics;
    }

    public long getFrameDurationCpuNanos() {
        return frameDurationCpuNanos;
    }

    public FrameMetrics getRawFrameMetrics() {
        return rawFrameMetrics;
    }
}
