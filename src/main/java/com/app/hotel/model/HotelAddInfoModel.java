package com.app.hotel.model;

import java.io.Serializable;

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
