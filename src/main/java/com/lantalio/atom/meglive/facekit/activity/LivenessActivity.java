/*
 * Hosts a face-liveness flow whose screens are driven by a swappable presenter. onCreate sets up a
 * full-screen window and reads token, ext and checkFaceUrl from the launch extras. It then picks
 * the first presenter from the hideTips flag inside the ext JSON and from the skipVerify extra.
 * Every later lifecycle, permission, activity-result and back event is forwarded to whichever
 * presenter is current. A presenter requests another screen through onUiChange, which replaces and
 * resumes it. Fetched protocol data is parked here with setResultData and read back through
 * getResultData.
 */
package com.lantalio.atom.meglive.facekit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lantalio.atom.meglive.facekit.activity.presenter.BasePresenter2;
import com.lantalio.atom.meglive.facekit.activity.presenter.InitPresenter;
import com.lantalio.atom.meglive.facekit.activity.presenter.LivenessPresenter;
import com.lantalio.atom.meglive.facekit.activity.presenter.TipsPresenter;
import com.lantalio.atom.meglive.facelib.constact.ConfigConstants;
import com.lantalio.atom.meglive.facelib.network.model.ProtocolResult;
import com.lantalio.atom.meglive.facelib.util.FaceLibLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class LivenessActivity extends Activity implements BasePresenter2.UiListener {
    private BasePresenter2 presenter;

    /**
     * Returns true only when the ext extra is non-empty JSON whose hideTips value reads as true.
     * For example, {"hideTips":true} gives true, while {"a":1} gives false. Missing extras, an
     * empty ext and malformed JSON all give false.
     */
    private boolean shouldHideTips() {// ext.hideTips
        AppMethodBeat.i(116391);
        Bundle bundle = getIntent().getExtras();
        boolean retVal = false;

        if (bundle != null) {
            String ext = bundle.getString("ext");

            if (!TextUtils.isEmpty(ext)) {
                try {
                    JSONObject json = new JSONObject(ext);

                    if (json.has("hideTips"))
                        retVal = json.getBoolean("hideTips");
                } catch (JSONException e) {
                    // A parse failure, or a hideTips value that cannot be read as a boolean, ends
                    // here and leaves the result false.
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(116391);
        return retVal;
    }

    /**
     * Set to true when any window setup call in onCreate throws; creation still goes on to choose
     * a presenter.
     */
    public boolean initFailed = false;
    /**
     * Holds the protocol data that InitPresenter stores after a successful fetch. It stays null
     * when the fetch fails or when the flow never fetches.
     */
    private ProtocolResult.ResultData resultData;

    public final void setResultData(final ProtocolResult.ResultData resultData) {
        this.resultData = resultData;
    }

    /**
     * Forwards to the current presenter, as the other lifecycle overrides do; they rely on
     * onCreate having assigned one.
     */
    @Override
    protected void onActivityResult(final int i, final int i1, final Intent intent) {
        AppMethodBeat.i(116417);
        presenter.onActivityResult(i, i1, intent);
        AppMethodBeat.o(116417);
    }

    /**
     * super.onBackPressed is not called, so the activity closes only if the current presenter
     * finishes it; the base presenter's hook does nothing.
     */
    @Override
    public void onBackPressed() {
        AppMethodBeat.i(116421);
        presenter.onBackPressed();

        AppMethodBeat.o(116421);
    }

    @Override
    protected void onCreate(final Bundle bundle1) {
        AppMethodBeat.i(116368);
        super.onCreate(bundle1);

        try {
            // Window features must be requested before any content view is set, and the presenter
            // constructors below call setContentView, so this block has to run first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();

            // On API 21 and above, the layout extends under a transparent status bar. On API 19,
            // only the translucent status and navigation flags are used. API 20 and versions below
            // 19 get neither.
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = window.getDecorView();
                int option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                decorView.setSystemUiVisibility(option);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT == 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            initFailed = true;
        }

        // With no extras at all, token, ext and checkFaceUrl are all null and are passed on as
        // such.
        Bundle bundle2 = getIntent().getExtras();
        final String token;
        final String ext;
        final String uri;

        if (bundle2 != null) {
            token = bundle2.getString("token");
            ext = bundle2.getString("ext");
            uri = bundle2.getString("checkFaceUrl");
        } else {
            token = null;
            ext = null;
            uri = null;
        }

        // Logs entry only on a fresh start; a non-null saved state means the activity is being
        // recreated, and logging again would count the same entry twice.
        if (bundle1 == null)
            FaceLibLog.log(this, token, "FaceSDK_Enter", ext, null);

        ConfigConstants.setCheckFaceUrl(uri);
        // Chooses the first presenter. If hideTips is true, it goes straight to liveness.
        // Otherwise, skipVerify "1" goes to the tips screen. Anything else, including a missing
        // key, goes to InitPresenter, which fetches protocol data first.
        if (shouldHideTips()) {// liveness
            presenter = new LivenessPresenter(this);
        } else {
            Bundle bundle3 = getIntent().getExtras();
            boolean shouldSkipVerify = false;
            if (bundle3 != null) {
                // The default "0" means an absent skipVerify extra behaves like an explicit "0".
                shouldSkipVerify = "1".equals(bundle3.getString("skipVerify", "0"));
            }
            if (shouldSkipVerify) {
                presenter = new TipsPresenter(this, this);
            } else { // fetch protocol data, then show tips
                presenter = new InitPresenter(this, this);
            }
        }

        AppMethodBeat.o(116368);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(116405);
        // The presenter is paused before the framework pause and resumed after the framework
        // resume, so it only runs while the activity is active.
        presenter.onPause();
        super.onPause();
        AppMethodBeat.o(116405);
    }

    @Override
    public void onRequestPermissionsResult(final int i, final String[] str, final int[] iArr) {
        AppMethodBeat.i(116411);
        presenter.onRequestPermissionsResult(i, str, iArr);
        AppMethodBeat.o(116411);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(116397);
        presenter.onResume();
        super.onResume();
        AppMethodBeat.o(116397);
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        AppMethodBeat.i(116380);
        super.onSaveInstanceState(bundle);
        AppMethodBeat.o(116380);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(116407);
        presenter.onStop();
        super.onStop();
        AppMethodBeat.o(116407);
    }

    public final ProtocolResult.ResultData getResultData() {
        return resultData;
    }

    /**
     * Called from BasePresenter2.switchUi after the old presenter has already been paused and
     * stopped. The new presenter's constructor replaces the content view, and onResume is called
     * directly because no lifecycle event will reach a presenter created mid-session. Unknown
     * names are ignored and leave the current presenter in place.
     */
    @Override
    public final void onUiChange(final String s) {
        AppMethodBeat.i(116436);
        if ("liveness_ui".equals(s)) {
            presenter = new LivenessPresenter(this);
            presenter.onResume();
            AppMethodBeat.o(116436);
            return;
        }

        if ("tips_ui".equals(s)) {
            presenter = new TipsPresenter(this, this);
            presenter.onResume();
        }
        AppMethodBeat.o(116436);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
