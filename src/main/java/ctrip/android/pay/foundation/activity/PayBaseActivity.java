package ctrip.android.pay.foundation.activity;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.foundation.listener.PayOnResumeListener;

/**
 * Base of pay pages: runs the listeners waiting for the page to come back (for example from an H5
 * page it opened) and reports whether it is in the foreground.
 */
public class PayBaseActivity extends CtripBaseActivity implements StateMonitor {
    private final List<PayOnResumeListener> onResumeListeners = new ArrayList<>();
    private boolean resumed;

    public void addOnResumeListener(PayOnResumeListener listener) {
        if (listener != null) {
            onResumeListeners.add(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (PayOnResumeListener listener : new ArrayList<>(onResumeListeners)) {
            if (listener.onResumeHandle()) {
                onResumeListeners.remove(listener);
            }
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        onResumeListeners.clear();
        super.onDestroy();
    }

    @Override
    public boolean isTargetResumed() {
        return resumed;
    }
}
