package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * How an order went: the steps it passes (titleList), the one it is at (currentIndex) and each
 * change of its state with its time.
 */
public class HotelOrderStateChangeInfo implements Serializable {

    private List<String> titleList;
    private int currentIndex;
    private List<StateItem> orderStateList;

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public List<StateItem> getOrderStateList() {
        return orderStateList;
    }

    public void setOrderStateList(List<StateItem> orderStateList) {
        this.orderStateList = orderStateList;
    }

    /** One change of the order's state: when, and what happened. */
    public static class StateItem implements Serializable {
        private String time;
        private String title;
        private String remark;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
