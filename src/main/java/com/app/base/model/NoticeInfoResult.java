/*
 * Serializable pair of a NoticeContentModel and a list of VipButtonModel, each with a getter and
 * setter; both are null until set.
 */
package com.app.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * The membership notice to show on the home page, with its buttons.
 */
public class NoticeInfoResult implements Serializable {

    private NoticeContentModel vipNoticeEntity;

    private List<VipButtonModel> vipButtonList;

    public NoticeContentModel getVipNoticeEntity() {
        return vipNoticeEntity;
    }

    public void setVipNoticeEntity(NoticeContentModel vipNoticeEntity) {
        this.vipNoticeEntity = vipNoticeEntity;
    }

    /**
     * Hands out the stored list itself, not a copy, so edits to it change this object; null when
     * never set.
     */
    public List<VipButtonModel> getVipButtonList() {
        return vipButtonList;
    }

    public void setVipButtonList(List<VipButtonModel> vipButtonList) {
        this.vipButtonList = vipButtonList;
    }
}
