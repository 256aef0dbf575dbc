/*
 * Flight AI chat fragment that, after base creation, fills customAI_BU from bizType when none was
 * supplied.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.ChatActivity;

public class FlightAIFragment extends BaseAIFragment {

    public FlightAIFragment() {
    }

    public static FlightAIFragment newInstance(ChatActivity.Options options) {
        AppMethodBeat.i(9417);
        FlightAIFragment fragment = new FlightAIFragment();
        fragment.setArguments(options);
        AppMethodBeat.o(9417);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(9428);
        super.onCreate(savedInstanceState);
        // An existing BU is kept. Only bizType 1335 maps to "FLIT" and 1325 to "FLT", and any
        // other type leaves it empty.
        if (TextUtils.isEmpty(this.customAI_BU)) {
            int busiType = this.bizType;
            if (busiType == 1335) {
                this.customAI_BU = "FLIT";
            } else if (busiType == 1325) {
                this.customAI_BU = "FLT";
            }
        }
        AppMethodBeat.o(9428);
    }
}
