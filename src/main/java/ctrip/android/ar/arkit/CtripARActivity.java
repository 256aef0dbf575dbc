package ctrip.android.ar.arkit;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the AR camera page (the camera scene is a device engine not in this program): it
 * closes at once with no result, so nothing is caught.
 */
public class CtripARActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
