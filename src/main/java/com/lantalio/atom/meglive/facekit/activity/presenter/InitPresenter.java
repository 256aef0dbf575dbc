/*
 * Shows a loading screen while the liveness protocol is fetched, then hands over to the tips
 * screen. The constructor sets the layout, reads and signs the token extra, and starts the request
 * with an InitFetchCallback that drives the progress view. When a response arrives,
 * onProtocolResponse stores successful data on the activity and switches screens.
 */
package com.lantalio.atom.meglive.facekit.activity.presenter;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.app.main.R;
import com.lantalio.atom.meglive.facekit.activity.LivenessActivity;
import com.lantalio.atom.meglive.facekit.view.ProgressView;
import com.lantalio.atom.meglive.facelib.network.NetWork;
import com.lantalio.atom.meglive.facelib.network.model.ProtocolParam;
import com.lantalio.atom.meglive.facelib.network.model.ProtocolResult;
import com.lantalio.atom.meglive.facelib.network.netcell.NetworkResponse;
import com.lantalio.atom.meglive.facelib.util.SignUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class InitPresenter extends BasePresenter2 {
    /**
     * Read and toggled by InitFetchCallback while the request runs.
     */
    ProgressView progressView;
    public InitPresenter(Activity activity, UiListener listener) {
        super(activity, R.layout.facelib_fetch_init_layout, listener);
        AppMethodBeat.i(115778);
        // Has to come after the super call, because the layout is only set there.
        progressView = this.findViewById(R.id.liveness_fetch_init_progressbar);

        // Stays "" when there are no extras, but becomes null when the extras lack a token entry,
        // since Bundle.getString then returns null.
        String token = "";
        Intent intent = activity.getIntent();
        if (intent != null && intent.getExtras() != null) {
            token = intent.getExtras().getString("token");
        }

        ProtocolParam param = new ProtocolParam();
        param.token = token;
        param.hmac = SignUtil.getSignHmac(token);
        // The request starts during construction, so the callback holds this presenter from the
        // moment it exists.
        NetWork.startProtocolFetchRequest(param, new InitFetchCallback(this));
        AppMethodBeat.o(115778);
    }

    // Stores the fetched protocol data on success, then switches to the tips UI either way
    void onProtocolResponse(NetworkResponse response) {
        AppMethodBeat.i(115787);
        // Assumes the hosting activity is a LivenessActivity; any other host would throw
        // ClassCastException here.
        LivenessActivity activity = (LivenessActivity) getActivity();
        // Responses with any other key, results that parse to null, and results that are not
        // successful all leave resultData untouched before the switch.
        if (response.key.equals("result_fetch_protocol")) {
            ProtocolResult protocolResult =
                    JSON.parseObject(response.result, ProtocolResult.class);

            if (protocolResult != null)
                if (protocolResult.isSuccess())
                    activity.setResultData(protocolResult.data);
        }
        showTipsUi();
        AppMethodBeat.o(115787);
    }
}
