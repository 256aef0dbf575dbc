/*
 * A TripFlutterActivity subclass that withTripFlutterURL picks for pages needing a transparent
 * background.
 */
package ctrip.android.flutter.containers;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TransparentTripFlutterActivity extends TripFlutterActivity {


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
