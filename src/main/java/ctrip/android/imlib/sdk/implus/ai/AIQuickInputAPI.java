package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class AIQuickInputAPI {

    public static class AIQuickInputResponse extends IMHttpResponse {
        public List<AIQuickInput.QuickAction> actionList;
    }
}
