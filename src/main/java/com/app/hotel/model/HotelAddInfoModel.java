package com.app.hotel.model;

import java.io.Serializable;

/**
 * Extra facts of a hotel in a list: comment count and remark, and distance remark.
 */
public class HotelAddInfoModel implements Serializable {
    private int commentNum;
    private String commentRemark;
    private String distanceRemark;

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentRemark(String commentRemark) {
        this.commentRemark = commentRemark;
    }

    public void setDistanceRemark(String distanceRemark) {
        this.distanceRemark = distanceRemark;
    }
}
