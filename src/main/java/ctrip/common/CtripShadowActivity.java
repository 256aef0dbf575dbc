package ctrip.common;

import android.app.Activity;

/**
 * A transparent page that holds the app's place while a page of another app is shown over it, and
 * closes itself when the user comes back to it.
 */
public class CtripShadowActivity extends Activity {
    private boolean shown;

    @Override
    protected void onResume() {
        super.onResume();
        if (shown) {
            finish();
            return;
        }
        shown = true;
    }
}
