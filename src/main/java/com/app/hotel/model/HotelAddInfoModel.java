/*
 * Carries per-hotel extras for a list row as a serializable bean: a score string, comment tags, an
 * optional video with its cover, plus the counts and remarks. All fields are plain state with
 * accessors and no logic, and every object field stays null until set.
 */
package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * Extra facts of a hotel in a list: comment count and remark, and distance remark.
 */
public class HotelAddInfoModel implements Serializable {
    /**
     * The score is kept as a string and shown as given; nothing parses it here.
     */
    private String commonScore;
    /**
     * Null until set, so callers check it before iterating the tags.
     */
    private List<HotelCommentTagModel> commentTagList;
    private HotelVideoInfo hotelVideoInfo;
    /**
     * A primitive int, so it reads 0 when never set; a hotel with no comments and a missing count
     * look the same.
     */
    private int commentNum;
    private String commentRemark;
    private String distanceRemark;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCommentRemark() {
        return commentRemark;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentRemark(String commentRemark) {
        this.commentRemark = commentRemark;
    }

    public void setDistanceRemark(String distanceRemark) {
        this.distanceRemark = distanceRemark;
    }

    public String getCommonScore() {
        return commonScore;
    }

    public void setCommonScore(String commonScore) {
        this.commonScore = commonScore;
    }

    public List<HotelCommentTagModel> getCommentTagList() {
        return commentTagList;
    }

    public void setCommentTagList(List<HotelCommentTagModel> commentTagList) {
        this.commentTagList = commentTagList;
    }

    public HotelVideoInfo getHotelVideoInfo() {
        return hotelVideoInfo;
    }

    public void setHotelVideoInfo(HotelVideoInfo hotelVideoInfo) {
        this.hotelVideoInfo = hotelVideoInfo;
    }

    public String getDistanceRemark() {
        return distanceRemark;
    }

    /** The hotel's video, when it has one. */
    public static class HotelVideoInfo implements Serializable {
        /**
         * Either URL may be null; nothing here ties the cover to the video.
         */
        private String videoUrl;
        private String coverUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
