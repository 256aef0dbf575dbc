package ctrip.android.imkit.widget.chat.qa;

import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;

/**
 * A view that shows suggested questions page by page.
 */
public interface IChatQaStyle {

    /**
     * @param initShowMore    start collapsed (with an expand row)
     * @param onceShowCount   questions a page
     * @param currentPageIndex page to show
     * @param needHotTag      show the questions' tags
     * @param isFaq           the list pages on (FAQ) rather than expanding
     */
    void setQaData(List<AIQModel> qa, boolean initShowMore, int onceShowCount, int currentPageIndex, boolean needHotTag, boolean isFaq);
}
