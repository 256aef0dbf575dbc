package ctrip.android.imkit.presenter;

import android.view.View;

import ctrip.android.imkit.viewmodel.ChatListModel;

/**
 * What a conversation list page asks of its presenter.
 */
public interface IBaseListPresenter {
    void loadingAll();

    void refresh();

    void loadMore();

    void onResume();

    void onDestroy();

    /** Loads the list for the signed-in user. */
    void processDataLoad();

    /** Empties the list (sign-out). */
    void clean();

    void gotoChatDetail(View v, ChatListModel model);

    void deleteChat(View v, ChatListModel model);

    void deleteMessageInfo(View v, ChatListModel model);

    void deletePubBoxInfo(View v, ChatListModel model);

    void deletePubCovInfo(View v, ChatListModel model);

    /** A conversation was pinned to the top (or unpinned). */
    void topConversationChange(String topId, boolean isTop);
}
