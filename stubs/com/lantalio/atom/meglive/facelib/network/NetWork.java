/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.network;

import android.os.Handler;
import android.os.Looper;

import com.lantalio.atom.meglive.facelib.network.model.ProtocolParam;
import com.lantalio.atom.meglive.facelib.network.netcell.NetworkResponse;
import com.lantalio.atom.meglive.facelib.network.netcell.TaskPatchCallBack;

/** No network: every fetch ends, on the main thread after the caller returns, in an error with no result. */
public class NetWork {

    public static void startProtocolFetchRequest(ProtocolParam param, TaskPatchCallBack callBack) {
        NetworkResponse response = new NetworkResponse("result_fetch_protocol", null);
        callBack.onNetStart(response.key);
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onNetEnd(response);
            callBack.onNetError(response);
        });
    }
}
