/*
 * A serializable bean whose private fields are read and written only through plain accessors, with
 * no checks or copies, so every value is null until set. It nests itself through childTagList, so
 * one result can carry a tree of further results. It also holds two small nested holders for
 * ranking and listing data. As an ITag it gives displayWord as its tag text and icon as its tag
 * icon.
 */
package com.app.base.search;

import java.io.Serializable;
import java.util.List;

/**
 * One search word or result of the global search: what it shows, where it leads and how it is
 * logged. Shown as a tag by its display word and icon.
 */
public class SearchResult implements Serializable, ITag {
    private String word;
    private String code;
    /**
     * displayWord, not word, is what getTagText returns, so a result with only word set gives a
     * null tag text.
     */
    private String displayWord;
    private String subTitle;
    private String rightText;
    /**
     * icon serves both getIcon and getTagIcon; imgUrl is a separate field that the tag methods
     * never read.
     */
    private String icon;
    private String imgUrl;
    private String jumpUrl;
    private String type;
    private String source;
    private String sourceView;
    private String outFlowLine;
    private String subscript;
    /**
     * The list holds SearchResult again, so this class sets no depth limit on nesting; null and
     * empty lists are stored as given.
     */
    private List<SearchResult> childTagList;
    private RankInfo rankInfo;
    private ListingInfo listingInfo;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayWord() {
        return displayWord;
    }

    public void setDisplayWord(String displayWord) {
        this.displayWord = displayWord;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceView() {
        return sourceView;
    }

    public void setSourceView(String sourceView) {
        this.sourceView = sourceView;
    }

    public String getOutFlowLine() {
        return outFlowLine;
    }

    public void setOutFlowLine(String outFlowLine) {
        this.outFlowLine = outFlowLine;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public List<SearchResult> getChildTagList() {
        return childTagList;
    }

    public void setChildTagList(List<SearchResult> childTagList) {
        this.childTagList = childTagList;
    }

    public RankInfo getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(RankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public ListingInfo getListingInfo() {
        return listingInfo;
    }

    public void setListingInfo(ListingInfo listingInfo) {
        this.listingInfo = listingInfo;
    }

    /**
     * Returns displayWord as it is, null included; word is never used as a fallback.
     */
    @Override
    public String getTagText() {
        return displayWord;
    }

    @Override
    public String getTagIcon() {
        return icon;
    }

    /** The ranking a result stands in: its badge and text. */
    public static class RankInfo implements Serializable {
        /**
         * RankInfo and ListingInfo expose public fields with no accessors, unlike the outer class.
         */
        public String icon;
        public String desc;
    }

    /** The list card a result belongs to. */
    public static class ListingInfo implements Serializable {
        public String cardImageUrl;
    }
}
