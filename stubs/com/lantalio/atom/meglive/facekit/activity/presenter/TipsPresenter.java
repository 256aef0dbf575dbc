/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facekit.activity.presenter;

import android.app.Activity;

import com.app.main.R;

/** Tips screen: moves straight on to the liveness screen. */
public final class TipsPresenter extends BasePresenter2 {

    public TipsPresenter(Activity activity, UiListener listener) {
        super(activity, R.layout.facelib_fetch_init_layout, listener);
    }

    @Override
    public void onResume() {
        showLivenessUi();
    }
}
