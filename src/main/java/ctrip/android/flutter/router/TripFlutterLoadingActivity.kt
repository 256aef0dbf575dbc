/*
 * Activity that only inflates the activity_trip_flutter_loading layout, reporting its creation and
 * window focus changes to the Matrix trace library through AppMethodBeat.
 */
package ctrip.android.flutter.router

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class TripFlutterLoadingActivity : AppCompatActivity() {

    init {
        AppMethodBeat.i(125499)
        AppMethodBeat.o(125499)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(125505)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_flutter_loading)
        AppMethodBeat.o(125505)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes are forwarded to AppMethodBeat without the i/o bracket that the other
        // methods use.
        AppMethodBeat.at(this, hasFocus)
    }

}
