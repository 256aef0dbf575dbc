package com.zt.base.model.train6;

import java.io.Serializable;
import java.util.List;

/**
 * The online seat choice of an order: its title, tag and tip, and the rows of places offered for one to
 * five passengers.
 */
public class ChooseModel implements Serializable {

    private String title;
    private String tag;
    private String tip;
    private List<List<ChooseItemModel>> one;
    private List<List<ChooseItemModel>> two;
    private List<List<ChooseItemModel>> three;
    private List<List<ChooseItemModel>> four;
    private List<List<ChooseItemModel>> five;

    /** Whether there is a choice to offer: a title and places for one or two passengers. */
    public boolean isValid() {
        return title != null && !title.isEmpty() && (one != null || two != null);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<List<ChooseItemModel>> getOne() {
        return one;
    }

    public void setOne(List<List<ChooseItemModel>> one) {
        this.one = one;
    }

    public List<List<ChooseItemModel>> getTwo() {
        return two;
    }

    public void setTwo(List<List<ChooseItemModel>> two) {
        this.two = two;
    }

    public List<List<ChooseItemModel>> getThree() {
        return three;
    }

    public void setThree(List<List<ChooseItemModel>> three) {
        this.three = three;
    }

    public List<List<ChooseItemModel>> getFour() {
        return four;
    }

    public void setFour(List<List<ChooseItemModel>> four) {
        this.four = four;
    }

    public List<List<ChooseItemModel>> getFive() {
        return five;
    }

    public void setFive(List<List<ChooseItemModel>> five) {
        this.five = five;
    }
}
