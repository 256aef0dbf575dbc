/*
 * Shows two blacklists on one screen, blocked users and blocked group chats, switched by a tab
 * bar, and lets each entry be removed. Each tab keeps its own model cache and first-load flag, and
 * the user tab also keeps a paging cursor. changeTab picks the tab, loadData routes to
 * loadPersonData or loadOtherData, and their replies move to the UI thread, append through
 * updateViewData and draw through showList. A reply for a tab that is no longer shown is still
 * stored but leaves the screen alone, so switching back shows it without a new request. Removal
 * sends an unblock request and, on success, drops the model locally and redraws.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.R;
import com.google.android.material.tabs.TabLayout;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatStatusBarUtil;
import ctrip.android.imkit.listv4.widget.LoaderMoreFooter;
import ctrip.android.imkit.manager.ListSettingAPIManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.BlackListModel;
import ctrip.android.imkit.widget.BlackListViewBinder;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.wiget.refreshv2.ImSmartRefreshLayout;
import ctrip.android.imkit.wiget.refreshv2.api.RefreshHeader;
import ctrip.android.imkit.wiget.refreshv2.api.RefreshLayout;
import ctrip.android.imkit.wiget.refreshv2.listener.SimpleMultiPurposeListener;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.ai.C2BGroupInfo;
import ctrip.android.imlib.sdk.implus.ai.C2BUserAPI;
import ctrip.android.imlib.sdk.implus.ai.C2CUserAPI;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.kit.utils.IconFontUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 黑名单
 */
public class ChatBlackListFragment extends BaseFragment {

    /**
     * Tab keys. They are also stored in each model's tabType and returned as the result string of
     * the load callback, so every tab check compares against these exact strings.
     */
    public static final String PERSON = "person";
    public static final String OTHER = "other";
    protected ImSmartRefreshLayout refreshLayout;
    private View mRootView;

    /**
     * Per-tab caches filled by updateViewData and emptied only by initViewData or removeViewData;
     * showList copies the current tab's cache into listModels.
     */
    private List<BlackListModel> personModels;
    private List<BlackListModel> otherModels;
    /**
     * Paging cursor for the user list: sent as the start of the next request, replaced by each
     * reply's nextStartId and reset to 0 by initViewData. otherStartId is only ever set to 0,
     * because the group list arrives in one reply.
     */
    private long personStartId;
    private long otherStartId;

    private MultiTypeAdapter listAdapter;
    /**
     * One list handed to the adapter; showList clears and refills it on every call rather than
     * swapping in a new one.
     */
    private List<BlackListModel> listModels;

    private View emptyView;
    private View netErrorView;
    private View loadingView;
    /**
     * Null until the first changeTab, which is why the initial changeTab(PERSON) gets past the
     * same-tab check.
     */
    private String currentTab;
    /**
     * True until a reply to that tab's first load comes back, whatever its error code. changeTab
     * uses it to choose between fetching and redrawing the cache.
     */
    private boolean personFirstLoad;
    private boolean otherFirstLoad;
    /**
     * Last hasMore seen for the user list, so that returning to the person tab restores load-more
     * without a new request.
     */
    private boolean personHasMore;

    /** Enables load-more and sets the footer's no-more state to match. */
    private void setLoadMore(boolean hasMore) {
        refreshLayout.setEnableLoadMore(hasMore);
        ((LoaderMoreFooter) refreshLayout.getRefreshFooter()).setNoMoreData(!hasMore);
    }

    private void changeTab(String type) {
        // Reselecting the tab already shown does nothing, so it never starts a second first load.
        if (TextUtils.equals(type, currentTab)) {
            return;
        }
        // currentTab must be set before loadData, which reads it to choose the request.
        currentTab = type;
        boolean isPerson = isPersonTab(type);
        boolean needLoadData = isPerson ? personFirstLoad : otherFirstLoad;
        // Load-more follows the tab now shown: only a loaded person tab pages, and only while its
        // last page said there is more. The group tab is fetched whole and never pages.
        boolean loadMore = isPerson && !needLoadData && personHasMore;
        setLoadMore(loadMore);
        if (needLoadData) {
            // For example, on the first switch to the group tab otherFirstLoad is true, so
            // loadOtherData runs with isFirst=true and this callback clears the flag on reply. A
            // later switch back to that tab goes straight to showList.
            loadData(true, new IMResultCallBack<String>() {
                @Override
                public void onResult(ErrorCode errorCode, String s, Exception e) {
                    // The request reports its tab through the string argument, so the right flag
                    // is cleared even if currentTab has changed meanwhile. This callback runs
                    // before the reply's UI work is posted.
                    if (isPersonTab((s))) {
                        personFirstLoad = false;
                    } else {
                        otherFirstLoad = false;
                    }
                }
            });
        } else {
            showList();
        }
    }

    private void initChatRecycle(View rootView) {
        RecyclerView recyclerView = $(rootView, R.id.list_recycler);
        LinearLayoutManager layoutManager = new FixedLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        listAdapter = new MultiTypeAdapter();
        BlackListViewBinder personBinder = new BlackListViewBinder();
        personBinder.setOnItemClickListener(new BlackListViewBinder.OnItemClickListener() {
            @Override
            public void onAvatarClick(View view, BlackListModel item) {
                // Avatar taps open a user's detail page only on the person tab; group rows ignore
                // them.
                if (!isPersonTab(currentTab)) {
                    return;
                }
                CTIMHelperHolder.getUserHelper().gotoPersonDetail(getContext(), 0x143, null, item.jid, null);
            }

            @Override
            public void onRemoveClick(View view, BlackListModel item) {
                removeBlack(item);
            }
        });
        // Every row, user or group, uses the same BlackListViewBinder.
        listAdapter.register(BlackListModel.class).to(personBinder).withClassLinker(model -> BlackListViewBinder.class);
        recyclerView.setAdapter(listAdapter);
    }

    private void initRefreshLayout(View rootView) {
        refreshLayout = $(rootView, R.id.list_refresh);
        // Load-more starts enabled but in the no-more state; setLoadMore turns paging on once a
        // person reply reports hasMore. Pull-to-refresh is off, so onRefresh and the header
        // callbacks stay empty.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        ((LoaderMoreFooter) refreshLayout.getRefreshFooter()).setNoMoreData(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always continues the tab now shown, with isFirst=false, so an empty or
                // failed page never replaces the list with the empty or error view.
                loadData(false, null);
            }
        });
    }

    private void initView() {
        IMKitFontView back = mRootView.findViewById(R.id.chat_back);
        back.setCode(IconFontUtil.icon_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        IMTextView titleView = mRootView.findViewById(R.id.chat_title);
        titleView.setText(R.string.key_imkit_mine_blacklist);

        View rightText = mRootView.findViewById(R.id.right_text);
        rightText.setVisibility(View.GONE);

        TabLayout tabLayout = mRootView.findViewById(R.id.tab_layout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 is the user list; any other position is the group list.
                changeTab(tab.getPosition() == 0 ? PERSON : OTHER);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewData() {
        // Both flags start true and both caches and cursors are reset, so the changeTab(PERSON)
        // that follows starts a first load from cursor 0.
        personFirstLoad = true;
        otherFirstLoad = true;
        personStartId = 0;
        if (personModels != null) {
            personModels.clear();
        }
        otherStartId = 0;
        if (otherModels != null) {
            otherModels.clear();
        }
        changeTab(PERSON);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.imkit_fragment_list_black, container, false);
        netErrorView = mRootView.findViewById(R.id.list_net);
        // Retry repeats a first load for whichever tab is shown. It passes no callback, so the
        // first-load flags stay as they are.
        netErrorView.findViewById(R.id.net_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);
                loadData(true, null);
            }
        });
        emptyView = mRootView.findViewById(R.id.list_empty);
        loadingView = mRootView.findViewById(R.id.list_loading);
        // Order matters: initViewData starts a load that uses refreshLayout and listAdapter, so
        // the refresh layout and the recycler must be built first.
        initView();
        initRefreshLayout(mRootView);
        initChatRecycle(mRootView);
        initViewData();

        return mRootView;
    }

    private boolean isPersonTab(String type) {
        return TextUtils.equals(type, PERSON);
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean isFirst, final IMResultCallBack<String> callBack) {
        // Routing reads currentTab, not a parameter, so callers must set the tab before calling.
        if (isPersonTab(currentTab)) {
            loadPersonData(isFirst, callBack);
        } else {
            loadOtherData(isFirst, callBack);
        }
    }

    /**
     * 拉取群聊数据
     */
    private void loadOtherData(final boolean isFirst, final IMResultCallBack<String> callBack) {
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        //是否测试
        IMSDK.isTest();

        // The group list is requested whole with no cursor, and each successful reply appends
        // every returned group to otherModels.
        IMHttpClientManager.instance().sendRequest(new C2BUserAPI.C2BBlackListRequest(null), C2BUserAPI.C2BBlackListResponse.class, new IMResultCallBack<C2BUserAPI.C2BBlackListResponse>() {
            @Override
            public void onResult(final ErrorCode errorCode, final C2BUserAPI.C2BBlackListResponse result, Exception exception) {
                if (callBack != null) {
                    callBack.onResult(errorCode, OTHER, null);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView == null) {
                            return;
                        }
                        // Ends the load-more spinner and hides the loading view on every reply,
                        // success or not.
                        refreshLayout.finishLoadMore();
                        loadingView.setVisibility(View.GONE);
                        if (errorCode == ErrorCode.SUCCESS && result != null) {
                            int listSize = Utils.getListSize(result.forbidGroupInfos);
                            logDataBack(listSize);
                            if (Utils.emptyList(result.forbidGroupInfos)) {
                                // A reply that arrives after the user switched to the person tab
                                // must not change the screen, which now shows the other list.
                                if (isPersonTab(currentTab)) {
                                    return;
                                }
                                // An empty first reply shows the empty view; an empty later reply
                                // only stops paging.
                                if (isFirst) {
                                    showEmptyView();
                                } else {
                                    setLoadMore(false);
                                }
                                return;
                            }

                            List<BlackListModel> resultList = new ArrayList<>();
                            for (C2BGroupInfo groupInfo : result.forbidGroupInfos) {
                                if (groupInfo != null) {
                                    BlackListModel model = new BlackListModel();
                                    model.avatar = groupInfo.avatar;
                                    model.nickName = groupInfo.name;
                                    // The numeric gid is kept as a string jid so that both tabs
                                    // share one model type; removeBlack turns it back into a gid.
                                    model.jid = String.valueOf(groupInfo.gid);
                                    model.tabType = OTHER;
                                    resultList.add(model);
                                }
                            }
                            // Stored even when the person tab is shown, so a later switch to the
                            // group tab can draw it from the cache.
                            updateViewData(OTHER, 0, resultList);
                            if (isPersonTab(currentTab)) {
                                return;
                            }
                            /*设置不可加载更多*/
                            setLoadMore(false);
                            showList();
                        } else {
                            // A failed reply shows the error view only for a first load whose tab
                            // is still shown; a failed load-more page just ends the spinner.
                            if (isFirst && !isPersonTab(currentTab)) {
                                showNetError();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * person tab 请求黑名单
     */
    private void loadPersonData(final boolean isFirst, final IMResultCallBack<String> callBack) {
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        //是否测试
        boolean isTest = IMSDK.isTest();
        // The cursor is captured before sending, so the reply and any substitute data below stay
        // tied to the page that was asked for, even if personStartId changes later.
        final long startId = personStartId;
        // Page size is 20 when IMSDK.isTest() is true and 100 otherwise.
        final int size = isTest ? 20 : 100;
        IMHttpClientManager.instance().sendRequest(new ListSettingAPIManager.GetBlackListRequest(startId, size), ListSettingAPIManager.GetBlackListResponse.class, new IMResultCallBack<ListSettingAPIManager.GetBlackListResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, ListSettingAPIManager.GetBlackListResponse result, Exception exception) {
                /* 测试代码 */
                if (FakeDataUtil.canGoTestCode()) {
                    errorCode = ErrorCode.SUCCESS;
                    result = ListSettingAPIManager.makeFakeData(size, startId);
                }

                if (callBack != null) {
                    callBack.onResult(errorCode, PERSON, null);
                }

                final ErrorCode finalErrorCode = errorCode;
                final ListSettingAPIManager.GetBlackListResponse finalResult = result;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView == null) {
                            return;
                        }
                        refreshLayout.finishLoadMore();
                        loadingView.setVisibility(View.GONE);
                        // Success needs both a SUCCESS transport code and a status code of 0 in
                        // the body; anything else goes to the error branch.
                        if (finalErrorCode == ErrorCode.SUCCESS && finalResult != null && finalResult.status != null && finalResult.status.code == 0) {
                            int listSize = Utils.getListSize(finalResult.blackUserInfos);
                            logDataBack(listSize);
                            if (Utils.emptyList(finalResult.blackUserInfos)) {
                                // An empty page ends paging even when the tab is hidden, so a
                                // later changeTab keeps load-more off.
                                personHasMore = false;
                                if (!isPersonTab(currentTab)) {
                                    return;
                                }
                                if (isFirst) {
                                    showEmptyView();
                                } else {
                                    setLoadMore(false);
                                }
                                return;
                            }
                            // For example, a first page from startId 0 returns 100 users and
                            // nextStartId N. They are appended, personStartId becomes N and the
                            // next load-more asks from N. hasMore false stops paging.
                            updateViewData(PERSON, finalResult.nextStartId, finalResult.blackUserInfos);
                            personHasMore = finalResult.hasMore;
                            // The cache and cursor are updated before this check, so a reply for a
                            // hidden tab is kept but not drawn.
                            if (!isPersonTab(currentTab)) {
                                return;
                            }
                            setLoadMore(finalResult.hasMore);
                            showList();
                        } else {
                            if (isFirst && isPersonTab(currentTab)) {
                                showNetError();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 记录埋点
     */
    private void logDataBack(int size) {
        HashMap<String, Object> map = new HashMap<>();
        // Records how many entries the reply held, for either tab.
        map.put("blacknum", size);
        IMActionLogUtil.logTrace("o_msglist_setblacklist", map);
    }

    /**
     * 黑名单解除
     */
    private void removeBlack(final BlackListModel item) {
        if (item == null) return;
        HashMap<String, Object> map = new HashMap<>();
        // The trace is logged before any request, so it is written whether or not the unblock
        // succeeds.
        map.put("blackuid", item.jid);
        map.put("blackusername", item.nickName);
        IMActionLogUtil.logTrace("c_msglist_setblacklist", map);
        /* 测试代码 */
        if (FakeDataUtil.canGoTestCode()) {
            if (removeViewData(item)) {
                showList();
            }
            return;
        }

        // Each reply handler closes this dialog on the UI thread before applying the result.
        refreshLoadingDialog(true);

        // The model's tabType picks the API, not the visible tab, because each row carries the tab
        // it was loaded for.
        if (isPersonTab(item.tabType)) {
            IMHttpClientManager.instance().sendRequest(new C2CUserAPI.SetBlackRequest(item.jid, false), C2CUserAPI.SetBlackResponse.class, new IMResultCallBack<C2CUserAPI.SetBlackResponse>() {
                @Override
                public void onResult(final ErrorCode errorCode, C2CUserAPI.SetBlackResponse response, Exception exception) {
                    //数据回调
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLoadingDialog(false);
                            removeUIModel(errorCode, item);
                        }
                    });

                }
            });
        } else {
            C2BGroupInfo groupInfo = new C2BGroupInfo();
            groupInfo.name = item.nickName;
            // Rebuilds the group info from the row, parsing the jid string that loadOtherData made
            // back into the numeric gid.
            groupInfo.gid = StringUtil.toLong(item.jid, 0);
            groupInfo.avatar = item.avatar;
            IMHttpClientManager.instance().sendRequest(new C2BUserAPI.C2BBlackRequest(groupInfo, false), C2BUserAPI.C2BBlackResponse.class,
                    new IMResultCallBack<C2BUserAPI.C2BBlackResponse>() {
                        @Override
                        public void onResult(final ErrorCode errorCode, C2BUserAPI.C2BBlackResponse response, Exception exception) {
                            //数据回调
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLoadingDialog(false);
                                    removeUIModel(errorCode, item);
                                }
                            });

                        }
                    });
        }
    }

    /**
     * 黑名单解除界面更新
     */
    private void removeUIModel(IMResultCallBack.ErrorCode errorCode, BlackListModel item) {
        // Only a SUCCESS reply removes the row; in both cases a toast reports the outcome.
        if (IMResultCallBack.ErrorCode.SUCCESS == errorCode) {
            if (removeViewData(item)) {
                showList();
            }
            ChatCommonUtil.showToast("操作成功");
        } else {
            ChatCommonUtil.showToast("操作失败，请稍后再试");
        }
        LogUtil.d("setBlack", "service Back");
    }

    private boolean removeViewData(BlackListModel item) {
        if (item == null) return false;
        boolean needRefresh = false;
        List<BlackListModel> removeList;
        if (isPersonTab(item.tabType)) {
            removeList = personModels;
        } else {
            removeList = otherModels;
        }
        if (!Utils.emptyList(removeList)) {
            // The lookup relies on the model's equals, which finds the same row object the binder
            // passed in.
            int index = removeList.indexOf(item);
            if (index >= 0) {
                removeList.remove(index);
                needRefresh = true;
            }
        }

        // Returns true only when a row was removed and it belongs to the tab on screen, so callers
        // skip showList for a list the user is not viewing.
        if (TextUtils.equals(item.tabType, currentTab)) {
            return needRefresh;
        }
        return false;
    }

    private void showDataList() {
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        // Turning off load-more stops an empty list from asking for pages; the rows themselves are
        // left as they are.
        refreshLayout.setEnableLoadMore(false);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showList() {
        // For example, on the group tab with otherModels empty after the last removal, listModels
        // ends empty, the adapter is told to redraw and the empty view appears.
        if (listModels == null) {
            listModels = new ArrayList<>();
        }
        listModels.clear();

        if (isPersonTab(currentTab)) {
            if (!Utils.emptyList(personModels)) {
                listModels.addAll(personModels);
            }
        } else {
            if (!Utils.emptyList(otherModels)) {
                listModels.addAll(otherModels);
            }
        }

        if (Utils.emptyList(listModels)) {
            listAdapter.notifyDataSetChanged();
            showEmptyView();
        } else {
            showDataList();
            listAdapter.setItems(listModels);
            listAdapter.notifyDataSetChanged();
        }
    }

    private void showNetError() {
        netErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Appends rather than replaces, so paged results build up. The group path passes 0 as
     * nextStart, and callers pass only non-empty lists.
     */
    private void updateViewData(String type, long nextStart, List<BlackListModel> list) {
        if (TextUtils.equals(type, PERSON)) {
            personStartId = nextStart;
            if (personModels == null) {
                personModels = new ArrayList<>();
            }
            personModels.addAll(list);
        } else {
            otherStartId = nextStart;
            if (otherModels == null) {
                otherModels = new ArrayList<>();
            }
            otherModels.addAll(list);
        }
    }

    @Override
    protected String generatePageCode() {
        return "messagec_blacklist";
    }

    @Override
    protected void resumeStatusBar() {
        ChatStatusBarUtil.setStatusBarTransparent(getActivity(), true, true, true, mRootView.findViewById(R.id.list_title));
    }
}
