package com.app.base.model;

import com.app.base.core.api.res.ZTBaseResponse;
import java.io.Serializable;

/**
 * Answer of the notice service: the notice of the asked channel, or null when there is none.
 */
public class NoticeListResponse extends ZTBaseResponse implements Serializable {
    private PublicNoticeModel noticeInfo;

    public PublicNoticeModel getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(PublicNoticeModel noticeInfo) {
        this.noticeInfo = noticeInfo;
    }
}
