/*
 * Serializable holder of three texts, a grade number and a list of rights, each with a getter and
 * setter. The grade defaults to 0 and the other fields to null until set.
 */
package com.app.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * Text of the membership notice.
 */
public class NoticeContentModel implements Serializable {

    private String title;

    private String subTitle;

    private String saveMoneyTitle;

    /**
     * Because this is an int, an unset grade reads as 0 and cannot be told apart from a grade that
     * was actually set to 0.
     */
    private int vipGrade;

    private List<VipRightContent> rights;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSaveMoneyTitle() {
        return saveMoneyTitle;
    }

    public void setSaveMoneyTitle(String saveMoneyTitle) {
        this.saveMoneyTitle = saveMoneyTitle;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     * It is null when never set.
     */
    public List<VipRightContent> getRights() {
        return rights;
    }

    public void setRights(List<VipRightContent> rights) {
        this.rights = rights;
    }
}
