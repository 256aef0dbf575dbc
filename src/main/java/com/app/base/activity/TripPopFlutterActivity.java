/*
 * Runs a Flutter page as a bottom sheet covering 95% of the screen height. withTripFlutterURL
 * builds the launch intent for this class with a transparent background mode. onCreate then sets
 * the opening transition and resizes the window in fixWindow. finish applies the same transition
 * pair when closing.
 */
package com.app.base.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class TripPopFlutterActivity extends TripFlutterActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 786, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 782, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184229);
        super.onCreate(savedInstanceState);
        // Overrides the opening animation with the same resource pair used in finish.
        overridePendingTransition(2130772086, 2130772085);
        // Runs after super.onCreate has set up the window, so these attributes override its
        // defaults.
        fixWindow();
        AppMethodBeat.o(184229);
    }

    /**
     * Returns a builder targeting this class in transparent background mode, so the strip that
     * fixWindow leaves uncovered is not painted with an opaque backdrop.
     */
    public static TripFlutterActivity.TripFlutterIntentBuilder withTripFlutterURL(TripFlutterURL flutterURL) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flutterURL}, null, changeQuickRedirect, true, 784, new Class[]{TripFlutterURL.class}, TripFlutterActivity.TripFlutterIntentBuilder.class);
        if (result.isSupported) {
            return (TripFlutterActivity.TripFlutterIntentBuilder) result.result;
        }
        AppMethodBeat.i(184245);
        TripFlutterActivity.TripFlutterIntentBuilder backgroundMode = new TripFlutterActivity.TripFlutterIntentBuilder(flutterURL, TripPopFlutterActivity.class).backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent);
        AppMethodBeat.o(184245);
        return backgroundMode;
    }

    void fixWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184239);
        Display display = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        // Removes decor padding so the content fills the window exactly at the sizes set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window keeps full width; only the height is reduced.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a 2000 px display gives a 1900 px window. Gravity.BOTTOM puts the 100 px
        // gap at the top.
        lp.height = (int) (display.getHeight() * 0.95d);
        lp.gravity = Gravity.BOTTOM;
        // Changes made to lp are applied to the window by this call.
        window.setAttributes(lp);
        AppMethodBeat.o(184239);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184253);
        super.finish();
        // Called after super.finish so the closing animation replaces the default exit transition.
        overridePendingTransition(2130772086, 2130772085);
        AppMethodBeat.o(184253);
    }
}
