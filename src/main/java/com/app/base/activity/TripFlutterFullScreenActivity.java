/*
 * Shows a Flutter page inside a full-size, transparent, bottom-anchored window. onCreate sets the
 * layout, configures the window and status bar in initProperty, then embeds the Flutter page named
 * by the "path" intent extra into fl_content_layout_fragment. The same pair of transition
 * animations is applied on opening and after finish.
 */
package com.app.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.app.base.utils.StatusBarUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.flutter.TripFlutter;
import ctrip.android.flutter.containers.TripFlutterFragment;

public class TripFlutterFullScreenActivity extends CtripBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 781, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 777, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175542);
        super.onCreate(savedInstanceState);
        // Supplies the fl_content_layout_fragment container that replaceView fills.
        setContentView(R.layout.crn_flutter_dialog_fragment);
        initProperty();
        // A missing "path" extra passes null through to embedFlutter.
        replaceView(getSupportFragmentManager().beginTransaction(), getIntent().getStringExtra("path"));
        AppMethodBeat.o(175542);
    }

    private void initProperty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175553);
        Window window = getWindow();
        // Transparent background, full width and height, anchored to the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, setStatusBarColor below has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clears every system UI visibility flag on the decor view before setDarkMode applies its
        // own styling.
        window.getDecorView().setSystemUiVisibility(0);
        // Color 0 makes the status bar transparent, so the window's transparent background shows
        // through it.
        window.setStatusBarColor(0);
        StatusBarUtil.setDarkMode(this);
        // Called right after the window setup, so the opening transition uses these two animation
        // resources instead of the default.
        overridePendingTransition(2130772086, 2130772085);
        AppMethodBeat.o(175553);
    }

    private void replaceView(FragmentTransaction transaction, String path) {
        if (PatchProxy.proxy(new Object[]{transaction, path}, this, changeQuickRedirect, false, 779, new Class[]{FragmentTransaction.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175561);
        TripFlutterFragment fragment = TripFlutter.INSTANCE.embedFlutter(path, null);
        // When embedFlutter returns null, no fragment is added and the container stays empty over
        // the transparent background.
        if (fragment != null) {
            transaction.replace(R.id.fl_content_layout_fragment, fragment).commit();
        }
        AppMethodBeat.o(175561);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175569);
        super.finish();
        // Must follow super.finish so the closing transition replaces the default exit animation.
        overridePendingTransition(2130772086, 2130772085);
        AppMethodBeat.o(175569);
    }
}
