package com.app.search.data;

import android.text.TextUtils;

import com.app.base.search.ITag;
import com.app.base.search.SearchResult;

import java.io.Serializable;

/**
 * A word the user searched or a result the user opened, kept in the search history. Two entries
 * with the same display word are the same entry.
 */
public class SearchResultHistory implements Serializable, ITag {
    private String displayWord;
    private String jumpUrl;
    private String outFlowLine;

    public SearchResultHistory() {
    }

    /** Shows the result's display word, or its word when it has none. */
    public SearchResultHistory(SearchResult result) {
        displayWord = TextUtils.isEmpty(result.getDisplayWord()) ? result.getWord() : result.getDisplayWord();
        jumpUrl = result.getJumpUrl();
        outFlowLine = result.getOutFlowLine();
    }

    public String getDisplayWord() {
        return displayWord;
    }

    public void setDisplayWord(String displayWord) {
        this.displayWord = displayWord;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getOutFlowLine() {
        return outFlowLine;
    }

    public void setOutFlowLine(String outFlowLine) {
        this.outFlowLine = outFlowLine;
    }

    @Override
    public String getTagText() {
        return displayWord;
    }

    @Override
    public String getTagIcon() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResultHistory && TextUtils.equals(displayWord, ((SearchResultHistory) o).displayWord);
    }

    @Override
    public int hashCode() {
        return displayWord == null ? 0 : displayWord.hashCode();
    }
}
