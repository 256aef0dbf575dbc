package ctrip.android.imkit.utils;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * Behaviour logs of the chat page's cards.
 */
public class IMLogWriterUtil {

    /**
     * A button of a self-service card was tapped: the card's action code, the button type and the
     * card message.
     */
    public static void logOrderClick(ChatDetailContact.IPresenter presenter, String msgAction, int btnType, String msgId) {
        Map<String, Object> map = new HashMap<>();
        if (presenter != null) {
            map.put("gid", presenter.getPartnerId());
            map.put("sessionid", presenter.getSessionId());
            if (presenter.getView() != null) {
                map.put("bizType", String.valueOf(presenter.getView().getBizType()));
            }
        }
        map.put("action", msgAction);
        map.put("btntype", btnType);
        map.put("msgid", msgId);
        IMActionLogUtil.logCode("c_implus_selfcard_btn", map);
    }
}
