package com.app.base.widget.commonnotice;

import com.app.base.model.NoticeInfoResult;

/**
 * Keeps the membership notice waiting to be shown on the home page; the home page asks for it when
 * the "event_common_notice" event says to show it.
 */
public class CommonNoticeManager {
    private static final CommonNoticeManager instance = new CommonNoticeManager();

    private NoticeInfoResult noticeInfo;

    private CommonNoticeManager() {
    }

    public static CommonNoticeManager getInstance() {
        return instance;
    }

    /** The notice to show, or null when there is none. */
    public NoticeInfoResult getNoticeInfo() {
        return noticeInfo;
    }
}
