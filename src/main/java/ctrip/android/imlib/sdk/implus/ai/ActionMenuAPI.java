/*
 * Response type for a chat's floating menu, carrying a display title, an auto-show flag and the
 * list of order actions the menu shows.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imbridge.model.selfmenu.ActionOrder;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class ActionMenuAPI {

    /**
     * Order actions of the chat's floating menu.
     */
    public static class OrderActionResponse extends IMHttpResponse {
        /**
         * Kept as an int, not a boolean.
         */
        public int isAutoShow;
        public String displayTitle;
        public List<ActionOrder.Action> orderInfo;
    }
}
