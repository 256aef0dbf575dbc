package ctrip.android.basebusiness.sotp.models;

import java.io.Serializable;

/**
 * What sending a business request gives back at once: its token (to cancel it or match the
 * answer) and whether it could be sent.
 */
public class SenderResultModel implements Serializable {
    public String token;
    public boolean isCanSend;
}
