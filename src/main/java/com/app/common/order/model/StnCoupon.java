/*
 * Bean for the first-station coupon block an order carries. Setters store values as given and
 * getters return them unchanged, with no copying or checks between them.
 */
package com.app.common.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * The first-station coupons of an order: a title linking to the coupon page and the coupons, with
 * whether the list is unfolded (showMore 1).
 */
public class StnCoupon implements Serializable {
    /**
     * Typed CharSequence rather than String, so it can keep styled text with its spans. A reader
     * that needs a plain String must call toString on it.
     */
    private CharSequence richTitle;
    private String stnUrl;
    /**
     * Defaults to 0, so an unset value leaves the coupon list folded.
     */
    private int showMore;
    private List<Disc> discList;
    private String ubtView;
    private String ubtClick;

    public CharSequence getRichTitle() {
        return richTitle;
    }

    public void setRichTitle(CharSequence richTitle) {
        this.richTitle = richTitle;
    }

    public String getStnUrl() {
        return stnUrl;
    }

    public void setStnUrl(String stnUrl) {
        this.stnUrl = stnUrl;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public List<Disc> getDiscList() {
        return discList;
    }

    public void setDiscList(List<Disc> discList) {
        this.discList = discList;
    }

    public String getUbtView() {
        return ubtView;
    }

    public void setUbtView(String ubtView) {
        this.ubtView = ubtView;
    }

    public String getUbtClick() {
        return ubtClick;
    }

    public void setUbtClick(String ubtClick) {
        this.ubtClick = ubtClick;
    }
}
