/*
 * Attaches a NetEventListener to each OkHttp call whose request carries a JSONObject tag, so that
 * call's timings land in that object; untagged calls get EventListener.NONE and record nothing.
 */
package ctrip.business.imageloader.performance;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;

import org.json.JSONObject;

public class NetEventListenerFactory implements EventListener.Factory {
    @NonNull
    @Override
    public EventListener create(@NonNull Call call) {
        AppMethodBeat.i(141445);
        Request request = call.request();
        // The tag is looked up by class, so only a JSONObject tag counts.
        JSONObject jsonObject = request.tag(JSONObject.class);
        if (jsonObject != null) {
            AppMethodBeat.o(141445);
            return new NetEventListener(jsonObject);
        }
        AppMethodBeat.o(141445);
        return EventListener.NONE;

    }
}
