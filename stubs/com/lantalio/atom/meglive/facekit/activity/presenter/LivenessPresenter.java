/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facekit.activity.presenter;

import android.app.Activity;

import com.app.main.R;

/** Liveness screen: without the detection SDK it closes at once, giving no result. */
public final class LivenessPresenter extends BasePresenter2 {

    public LivenessPresenter(Activity activity) {
        super(activity, R.layout.facelib_fetch_init_layout);
    }

    @Override
    public void onResume() {
        finish();
    }
}
