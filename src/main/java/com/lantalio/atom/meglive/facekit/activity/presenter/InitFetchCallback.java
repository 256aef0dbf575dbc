/*
 * Relays progress and results of the protocol fetch started by InitPresenter back to it. Start and
 * end show and hide its progress view, while both success and error hand the NetworkResponse to
 * onProtocolResponse. Each callback first checks whether the activity is finishing and does
 * nothing if it is, because the request can complete after the screen is gone.
 */
package com.lantalio.atom.meglive.facekit.activity.presenter;

import android.view.View;

import com.lantalio.atom.meglive.facelib.network.netcell.NetworkResponse;
import com.lantalio.atom.meglive.facelib.network.netcell.TaskPatchCallBack;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class InitFetchCallback extends TaskPatchCallBack {
    /**
     * Package-private so this callback can reach the owner's progressView and onProtocolResponse.
     */
    final InitPresenter owner;
    InitFetchCallback(InitPresenter owner) { this.owner = owner; }

    @Override
    public final void onNetStart(String str) {
        AppMethodBeat.i(115741);
        if (owner.isActivityFinishing()) {
            AppMethodBeat.o(115741);
            return;
        }

        owner.progressView.setVisibility(View.VISIBLE);
        owner.progressView.setMessage("正在获取数据...");
        AppMethodBeat.o(115741);
    }

    @Override
    public final void onNetEnd(NetworkResponse param) {
        AppMethodBeat.i(115746);
        if (owner.isActivityFinishing()) {
            AppMethodBeat.o(115746);
            return;
        }

        owner.progressView.setVisibility(View.GONE);
        AppMethodBeat.o(115746);
    }

    @Override
    public final void onMsgSearchComplete(Object obj) {
        AppMethodBeat.i(115754);
        NetworkResponse param = (NetworkResponse) obj;
        if (!owner.isActivityFinishing()) {
            owner.onProtocolResponse(param);
        }
        AppMethodBeat.o(115754);
    }

    /**
     * The error payload is treated as a NetworkResponse as well. onProtocolResponse tells the two
     * paths apart only by the response key, and it moves on to the tips screen in both cases.
     */
    @Override
    public final void onNetError(Object param) {
        AppMethodBeat.i(115758);
        NetworkResponse networkResponse = (NetworkResponse) param;
        if (!owner.isActivityFinishing()) {
            owner.onProtocolResponse(networkResponse);
        }
        AppMethodBeat.o(115758);
    }
}
