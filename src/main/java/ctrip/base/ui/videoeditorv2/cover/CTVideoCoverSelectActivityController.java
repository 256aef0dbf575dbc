/*
 * Closes an open cover page from outside by sending an empty JSON message under its page identity,
 * which the page's event listener answers by finishing.
 */
package ctrip.base.ui.videoeditorv2.cover;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import org.json.JSONObject;

public class CTVideoCoverSelectActivityController {
    public static void closePageByPageIdentity(String identity) {
        AppMethodBeat.i(195253);
        JSONObject messageObject = new JSONObject();
        CtripEventCenter.getInstance().sendMessage(identity, messageObject);
        AppMethodBeat.o(195253);
    }
}
