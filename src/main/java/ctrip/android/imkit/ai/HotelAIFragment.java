/*
 * Hotel AI chat fragment that, after base creation, derives customAI_BU from bizType when it is
 * absent and always sets the order-action path.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.ChatActivity;

public class HotelAIFragment extends BaseAIFragment {

    public HotelAIFragment() {
    }

    public static HotelAIFragment newInstance(ChatActivity.Options options) {
        AppMethodBeat.i(9434);
        HotelAIFragment fragment = new HotelAIFragment();
        fragment.setArguments(options);
        AppMethodBeat.o(9434);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(9442);
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(this.customAI_BU)) {
            int busiType = this.bizType;
            // 1339 and 1340 map to "rental" and 1341 to "HTL". Any other type drops out of the
            // switch with the BU still empty.
            switch (busiType) {
                case 1339:
                case 1340:
                    this.customAI_BU = "rental";
                    break;
                case 1341:
                    this.customAI_BU = "HTL";
            }
        }

        // Set on every creation regardless of bizType, replacing whatever value the field held
        // after the base onCreate.
        this.orderActionBusUrl = "hotel_order/action_order";
        AppMethodBeat.o(9442);
    }
}
