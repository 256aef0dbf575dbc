package ctrip.android.imkit.presenter;

import android.content.Context;

import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * A conversation list page as its presenter drives it.
 */
public interface IBaseListView {
    Context getContext();

    /** Counts the unread messages of all conversations again (for the page's badge). */
    void getAllUnReadCount();

    /** Loads the page's skin (colours, banner); refreshing: a pull to refresh asked for it. */
    void getSkinInfo(boolean refreshing);

    void isShowLoadingDialog(boolean show);

    void onRefreshFinish();

    void onLoadMoreFinish();

    /** The sync state of the list (1 synced) for the page's title. */
    void refreshTitleSyncStatus(int status);

    void setCanLoadMore(boolean canLoadMore);

    /** The conversation belongs on this list. */
    boolean showAfterFilter(IMConversation conversation);
}
