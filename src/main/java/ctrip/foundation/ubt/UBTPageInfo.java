package ctrip.foundation.ubt;

/**
 * A page as the behaviour log knows it: its page id and the identify of one viewing of it.
 */
public class UBTPageInfo {
    private final String pageId;
    private final int pageviewIdentify;

    public UBTPageInfo(String pageId, int pageviewIdentify) {
        this.pageId = pageId;
        this.pageviewIdentify = pageviewIdentify;
    }

    public String getPageId() {
        return pageId;
    }

    public int getPageviewIdentify() {
        return pageviewIdentify;
    }
}
