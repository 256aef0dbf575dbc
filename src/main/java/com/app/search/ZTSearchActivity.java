/*
 * Runs a search page where each edit to the keyword field cancels the previous request and starts
 * a keyword search, whose results fill a RecyclerView. When there is no text, an empty-status
 * layout is shown instead; when a search returns no results, or fails, an empty-result panel with
 * recommendations is shown. On open, initView builds history, recommendation and hot-rank cards
 * plus an empty-result panel, picking A or B widgets from two separate ZTABHelper flags, and
 * initData then loads their contents. Submitting through the keyboard action, the search button or
 * a history item records the word and starts ZTSearchResultActivity. Clicking a result or
 * recommendation opens that item's jump URL. setView dereferences fields that initView creates,
 * and initSearchData uses the SearchServices that initParams creates, so those calls must come
 * first.
 */
package com.app.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.config.Config;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.router.ZTRouter;
import com.app.base.search.DarkSearchWordModel;
import com.app.base.search.ITag;
import com.app.base.search.LocalRecommendInfo;
import com.app.base.search.SearchRecommendData;
import com.app.base.search.SearchResult;
import com.app.base.ui.ZBaseActivity;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StatusBarUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.main.R;
import com.app.search.data.HotSearchRankData;
import com.app.search.data.SearchData;
import com.app.search.data.SearchResultHistory;
import com.app.search.data.SearchResultQuery;
import com.app.search.repo.ResultCallback2;
import com.app.search.repo.SearchHistoryStore;
import com.app.search.repo.SearchServices;
import com.app.search.repo.SearchTracker;
import com.app.search.ui.adapter.SearchResultAdapter;
import com.app.search.ui.widget.LocalRecommendView;
import com.app.search.ui.widget.SearchGuideDialog;
import com.app.search.ui.widget.TagGroupLayout;
import com.app.search.ui.widget.hotSearchRank.BaseHotSearchRankView;
import com.app.search.ui.widget.hotSearchRank.rankB.HotSearchRankViewB;
import com.app.search.ui.widget.hotSearchRank.reankA.HotSearchRankViewA;
import com.app.search.ui.widget.searchEmptyView.SearchEmptyResultView;
import com.app.search.ui.widget.searchEmptyView.SearchEmptyResultViewB;
import com.app.search.ui.widget.searchEmptyView.SearchEmptyViewContent;
import com.app.search.ui.widget.searchHistoryView.BaseSearchView;
import com.app.search.ui.widget.searchHistoryView.SearchHistoryCallbacks;
import com.app.search.ui.widget.searchHistoryView.SearchHistoryViewA;
import com.app.search.ui.widget.searchHistoryView.SearchHistoryViewB;
import com.app.search.ui.widget.searchRecommendView.BaseSearchRecommendView;
import com.app.search.ui.widget.searchRecommendView.SearchRecommendViewA;
import com.app.search.ui.widget.searchRecommendView.SearchRecommendViewB;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.CTUIWatchCustomInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Route(path = "/search/main")
public class ZTSearchActivity extends ZBaseActivity implements CTUIWatchCustomInterface {

    /**
     * Extras key for text to prefill; initParams reads it only when the dark-word extra is absent
     * or not a DarkSearchWordBean.
     */
    private static final String SEARCH_CONTENT = "search_content";
    /**
     * Extras key for a DarkSearchWordBean; when present it only changes the hint, and the search
     * button falls back to it while the field is empty.
     */
    private static final String SEARCH_DARK_WORD = "search_dark_word";
    /**
     * Static redirect read by the PatchProxy.proxy check that opens most methods here; when that
     * check reports isSupported, the method returns at once, or returns the proxied result, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText mEtKeywords;
    private View mBackIv;
    private Button mBtSearch;
    private ImageView mSearchIcon;
    private View mLayoutEmptyStatus;
    private RecyclerView mRvSearchResult;
    private ImageView mIvClearKeywords;
    private SearchServices mSearchServices;
    /**
     * Current text as last seen by SearchTextWatcher, or the prefilled content from initParams;
     * doSearch searches this value and the trackers receive it.
     */
    private String mKeyword;

    /**
     * Shared with mResultAdapter, which gets this same reference in setView; it is cleared and
     * refilled in place before notifyDataSetChanged, so reassigning the field would detach it from
     * the adapter.
     */
    private List<SearchResult> mSearchResults = new ArrayList<>();
    private SearchResultAdapter mResultAdapter;
    /**
     * This field, mSearchRecommendView and mHotSearchView hold the A or B widget created in
     * addRecommendViewByAB; all three stay null until initView runs.
     */
    private BaseSearchView mSearchHistoryView;
    /**
     * FrameLayout container from the layout; the chosen empty-result variant is added into it, and
     * showing or hiding this container shows or hides the panel.
     */
    private FrameLayout mSearchEmptyResultView;
    private BaseSearchRecommendView mSearchRecommendView;
    private LinearLayout mLlSearchRecommend;
    private BaseHotSearchRankView mHotSearchView;
    /**
     * Set only when the B empty-result variant is built, so it stays null under variant A;
     * showSearchEmptyView checks that before using it.
     */
    private SearchEmptyResultViewB mSearchEmptyResultViewB;
    /**
     * Dark word from the launch intent; onNewIntent clears it so an old hint word cannot be
     * submitted later.
     */
    private DarkSearchWordModel.DarkSearchWordBean darkWord = null;
    /**
     * Hint read from the layout before any dark word replaces it, so onNewIntent can restore it.
     */
    private CharSequence mDefaultHint;
    /**
     * Local recommendation card currently attached; addLocalRecommendView removes it before adding
     * a new one.
     */
    private LocalRecommendView mLocalRecommendView;

    /**
     * Last successful search response, passed along with result clicks to
     * SearchTracker.trackSearchClick.
     */
    private SearchData mSearchData;

    /**
     * The same object as the chosen empty-result variant, held through its common type so callers
     * need not know which variant is active.
     */
    private SearchEmptyViewContent mSearchEmptyViewContent;
    /**
     * Request for the current keyword; each doSearch call cancels it first, and an empty keyword
     * leaves the cancelled request here without replacing it.
     */
    ZTRequest<SearchData> mZRequest;
    /**
     * Default recommendations from the recommendation response. It stays null until that response
     * arrives, and also stays null when a local recommendation list is shown instead.
     */
    private List<SearchResult> searchRecommends = null;

    /**
     * 将新的控件加到搜索推荐父控件中，保障顺序加入
     */
    private void addLocalRecommendView(LocalRecommendInfo localRecommendInfo) {
        // Early return driven by the PatchProxy check, as described at changeQuickRedirect.
        if (PatchProxy.proxy(new Object[]{localRecommendInfo}, this, changeQuickRedirect, false, 33676, new Class[]{LocalRecommendInfo.class}, void.class).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body; every exit path calls o with the
        // same id, so the marks stay paired.
        AppMethodBeat.i(8704);
        // Detaches the previous card if it is still in the container, so repeated responses
        // replace the card instead of stacking copies.
        if (mLocalRecommendView != null && mLlSearchRecommend.indexOfChild(mLocalRecommendView) != -1) {
            mLlSearchRecommend.removeView(mLocalRecommendView);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AppViewUtil.dp2px(15);
        layoutParams.rightMargin = AppViewUtil.dp2px(15);
        mLocalRecommendView = new LocalRecommendView(context, null);
        mLocalRecommendView.setData(localRecommendInfo);
        // History is the first child added in addRecommendViewByAB. So the card goes to index 0
        // (the top) when history is hidden, and to index 1 (just below history, with a 2dp top
        // gap) when history is visible.
        int index = 0;
        if (mSearchHistoryView.getVisibility() == View.VISIBLE) {
            layoutParams.topMargin = AppViewUtil.dp2px(2);
            index = 1;
        }
        // Logs the info's ubtView trace each time a card is attached.
        UmengEventUtil.logTrace(localRecommendInfo.ubtView);
        mLocalRecommendView.setLayoutParams(layoutParams);
        mLlSearchRecommend.addView(mLocalRecommendView, index);
        AppMethodBeat.o(8704);
    }


    /**
     * 根据AB测试版本添加搜索历史/搜索推荐/热点榜控件,以及搜索结果为空的控件
     */
    private void addRecommendViewByAB() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33663, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8579);
        // Page flag: the B branch gives every card explicit MATCH_PARENT/WRAP_CONTENT params. The
        // order of addView calls (history, recommend, rank) fixes history as child 0.
        if (ZTABHelper.isSearchPageB()) {
            SearchHistoryViewB searchHistoryViewB = new SearchHistoryViewB(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            searchHistoryViewB.setLayoutParams(lp);
            mSearchHistoryView = searchHistoryViewB;
            mLlSearchRecommend.addView(searchHistoryViewB);

            SearchRecommendViewB searchRecommendViewB = new SearchRecommendViewB(this);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            searchRecommendViewB.setLayoutParams(lp2);
            mSearchRecommendView = searchRecommendViewB;
            // The recommendation card starts GONE; the success path in initSearchData makes it
            // visible only when no local recommendation list arrived.
            mSearchRecommendView.setVisibility(View.GONE);
            mLlSearchRecommend.addView(searchRecommendViewB);

            HotSearchRankViewB hotSearchRankViewB = new HotSearchRankViewB(this);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hotSearchRankViewB.setLayoutParams(lp3);
            mHotSearchView = hotSearchRankViewB;
            mHotSearchView.setVisibility(View.GONE);
            // Both rank variants get a 100dp bottom padding and the f7f8fa page color.
            hotSearchRankViewB.setPadding(0, 0, 0, AppViewUtil.dp2px(100));
            hotSearchRankViewB.setBackgroundResource(R.color.search_color_f7f8fa);
            mLlSearchRecommend.addView(hotSearchRankViewB);
        } else {
            // The A history card is added without explicit params, so it takes the container's
            // default LinearLayout params.
            SearchHistoryViewA searchHistoryView = new SearchHistoryViewA(this);
            mSearchHistoryView = searchHistoryView;
            mLlSearchRecommend.addView(searchHistoryView);

            SearchRecommendViewA searchRecommendView = new SearchRecommendViewA(this);
            searchRecommendView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mSearchRecommendView = searchRecommendView;
            mSearchRecommendView.setVisibility(View.GONE);
            mLlSearchRecommend.addView(searchRecommendView);

            HotSearchRankViewA hotSearchRankViewA = new HotSearchRankViewA(this);
            hotSearchRankViewA.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mHotSearchView = hotSearchRankViewA;
            mHotSearchView.setVisibility(View.GONE);
            hotSearchRankViewA.setPadding(0, 0, 0, AppViewUtil.dp2px(100));
            hotSearchRankViewA.setBackgroundResource(R.color.search_color_f7f8fa);
            mLlSearchRecommend.addView(hotSearchRankViewA);
        }
        // This result flag is separate from the page flag, so any pairing of A/B cards with an A/B
        // empty panel can occur.
        if (ZTABHelper.isSearchResultB()) {
            // The local variable shadows the field of the same name, which is why the field is
            // assigned through this.
            SearchEmptyResultViewB mSearchEmptyResultViewB = new SearchEmptyResultViewB(this);
            mSearchEmptyResultViewB.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mSearchEmptyResultViewB = mSearchEmptyResultViewB;
            mSearchEmptyViewContent = mSearchEmptyResultViewB;
            mSearchEmptyResultView.addView(mSearchEmptyResultViewB);
        } else {
            // Here the local shadows the FrameLayout field, so this.mSearchEmptyResultView on the
            // add line is the container, not the new view.
            SearchEmptyResultView mSearchEmptyResultView = new SearchEmptyResultView(this);
            mSearchEmptyResultView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mSearchEmptyViewContent = mSearchEmptyResultView;
            this.mSearchEmptyResultView.addView(mSearchEmptyResultView);
        }

        AppMethodBeat.o(8579);
    }

    /**
     * Runs one keyword search and renders its outcome into the list and the empty panels;
     * SearchTextWatcher calls it on each text change.
     */
    private void doSearch() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33671, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8660);
        // Cancels the previous request before anything else, including the empty-keyword path.
        if (mZRequest != null) {
            mZRequest.cancel();
        }
        // Null or empty keyword: shows the empty-status layout and sends no request.
        if (TextUtils.isEmpty(mKeyword)) {
            renderEmptyView();
            AppMethodBeat.o(8660);
            return;
        }
        // initParams normally creates the service already; this covers calls made before it.
        if (mSearchServices == null) {
            mSearchServices = new SearchServices(this);
        }
        mZRequest = mSearchServices.searchByKeyword(mKeyword, new ApiCallback<SearchData>() {
            @Override
            public void onError(int errorCode, @NotNull String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 33704, new Class[]{Integer.TYPE, String.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(10623);
                // Failure: hides the empty-status layout, clears the list and shows the
                // empty-result panel with null recommendations.
                mLayoutEmptyStatus.setVisibility(View.GONE);
                mSearchResults.clear();
                addUmentEventWatch("Search_emptyt_time");
                mSearchEmptyResultView.setVisibility(View.VISIBLE);
                mSearchEmptyViewContent.setRecommends(null);
                mResultAdapter.notifyDataSetChanged();

                AppMethodBeat.o(10623);
            }

            @Override
            public void onSuccess(@NotNull SearchData searchData) {
                if (PatchProxy.proxy(new Object[]{searchData}, this, changeQuickRedirect, false, 33703, new Class[]{SearchData.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(10615);
                // Kept so later result clicks can be tracked against this response.
                mSearchData = searchData;
                mLayoutEmptyStatus.setVisibility(View.GONE);
                mSearchResults.clear();
                List<SearchResult> searchResults = searchData.getResults();
                if (!PubFun.isEmpty(searchResults)) {
                    // Under result flag B, a short list of 1 to 3 results also shows the
                    // empty-result panel, and the results are still listed. With 2 results, for
                    // example, the panel is shown and setShowEmptyView(false) is applied, and 2
                    // rows appear; with 4 results, the panel is hidden.
                    if (ZTABHelper.isSearchResultB() && searchResults.size() <= 3) {
                        showSearchEmptyView(searchData);
                    } else {
                        mSearchEmptyResultView.setVisibility(View.GONE);
                    }
                    mSearchResults.addAll(searchResults);
                    // Exposure is tracked only on the non-empty branch.
                    SearchTracker.INSTANCE.trackSearchExposure(searchData, mKeyword);//搜索结果的曝光
                } else {
                    // 展示查询无结果并展示推荐
                    showSearchEmptyView(searchData);
                }
                // Runs after both branches so the adapter always sees the refilled or cleared
                // list.
                mResultAdapter.notifyDataSetChanged();
                AppMethodBeat.o(10615);
            }
        });
        AppMethodBeat.o(8660);
    }

    /**
     * Puts a suggested word into the field with the cursor at its end.
     */
    private void fillSearchInput(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 33670, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8649);
        // setText fires SearchTextWatcher, which updates mKeyword and calls doSearch, so filling a
        // word also starts a search for it.
        mEtKeywords.setText(content);
        int textLength = mEtKeywords.getText().length();
        mEtKeywords.setSelection(textLength);
        mIvClearKeywords.setVisibility(textLength == 0 ? View.GONE : View.VISIBLE);
        AppMethodBeat.o(8649);
    }

    /**
     * Submits a word: records it in history and opens the result page. Returns true only when the
     * word is non-empty.
     */
    private boolean goSearchResult(String word) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 33668, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(8636);
        // A null or empty word does nothing and returns false, which the editor-action listener
        // passes back as 'not handled'.
        if (!TextUtils.isEmpty(word)) {
            SearchResult result = new SearchResult();
            result.setWord(word);
            // History is recorded before navigation, so onRestart's refresh shows the word on
            // return.
            SearchHistoryStore.getInstance()./* 记录搜索的历史, 点击历史和点击推荐的也会记录*/ addHistory(result);
            SearchResultQuery resultQuery = new SearchResultQuery(word);
            // Marks the query as coming from this page.
            resultQuery.isFromSearch = true; //标识来自搜索
            Intent intent = new Intent(this, ZTSearchResultActivity.class);
            intent.putExtra("searchContent", resultQuery);
            // FLAG_ACTIVITY_CLEAR_TOP: if a result activity already exists in the task, the
            // activities above it are closed and it receives this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Passing 0 for both animations turns off the transition animation.
            overridePendingTransition(0, 0);
            AppMethodBeat.o(8636);
            return true;
        }
        AppMethodBeat.o(8636);
        return false;
    }

    /**
     * Loads the three content cards. History is read synchronously; recommendations and the hot
     * rank arrive through callbacks.
     */
    private void initSearchData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33674, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8683);
        // Requires mSearchHistoryView, so initView must have run; the calls below likewise need
        // mSearchServices from initParams.
        refreshHistoryData();
        /**搜索推荐 */
        mSearchServices.getSearchRecommends(new ApiCallback<SearchRecommendData>() {
            @Override
            public void onSuccess(@NonNull SearchRecommendData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 33687, new Class[]{SearchRecommendData.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(10950);
                // A non-empty local list takes precedence. Only the local card is added, the
                // default card stays GONE, and searchRecommends stays null.
                LocalRecommendInfo localRecommendInfo = data.getLocalRecommendInfo();
                if (localRecommendInfo != null && !PubFun.isEmpty(localRecommendInfo.localRecommends)) {
                    addLocalRecommendView(localRecommendInfo);
                } else {
                    mSearchRecommendView.setVisibility(View.VISIBLE);
                    // Stored so the B empty-result panel can offer these defaults instead of the
                    // per-search recommendations.
                    searchRecommends = data.getDefaults();
                    mSearchRecommendView.setRecommendData(data.getDefaults(), data.getRecommends());
                    SearchTracker.INSTANCE.trackSearchRecExposure(data);
                }
                AppMethodBeat.o(10950);
            }

            // On failure nothing changes: the recommendation card stays GONE and searchRecommends
            // stays null.
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
            }
        });

        /**热点榜 */
        mSearchServices.getHotSearchRank(new ResultCallback2<HotSearchRankData>() {
            @Override
            public void onResult(HotSearchRankData result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33689, new Class[]{HotSearchRankData.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(8870);
                // Hands the rank data to whichever rank variant was built.
                mHotSearchView.setData(result);
                AppMethodBeat.o(8870);
            }
        });
        AppMethodBeat.o(8683);
    }

    /**
     * Ends the page's custom UI watch; initView posts this 50 ms after building its views.
     */
    private void endUiWatch() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33679, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8723);
        // Skipped while the activity is finishing.
        if (isFinishing()) {
            AppMethodBeat.o(8723);
            return;
        }
        // Ends the custom watch for this page; enableAutoUIWatch returns false, so the watch is
        // closed here by hand.
        CTUIWatch.getInstance().customWatchEnd(this, true, null);
        AppMethodBeat.o(8723);
    }

    /**
     * Reuses the page for a new launch: it resets the input and dark word, then applies the new
     * extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33661, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8547);
        super.onNewIntent(intent);
        // Clearing the text fires SearchTextWatcher, which runs doSearch with an empty keyword and
        // shows the empty-status layout.
        mEtKeywords.setText("");
        // The dark word and its hint are reset before initParams, so a new intent without a dark
        // word does not keep the old one.
        darkWord = null;
        mEtKeywords.setHint(mDefaultHint);
        // Re-reads the extras and creates a fresh SearchServices; the history and recommendation
        // cards are not reloaded here.
        initParams(intent);
        showKeyBoard();
        AppMethodBeat.o(8547);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33666, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8619);
        super.onRestart();
        // Pages opened from here (result page, jump URLs) come after history has been written, so
        // reloading on return shows those entries.
        refreshHistoryData(); //重新加载历史数据
        AppMethodBeat.o(8619);
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33660, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8545);
        super.onResume();
        AppMethodBeat.o(8545);
    }

    /**
     * Requests the soft keyboard for the keyword field.
     */
    private void showSoftKeyboard() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33678, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8720);
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // getSystemService can return null, so the keyboard request is skipped in that case.
        if (inputMethodManager != null) {
            //只是显示键盘
            inputMethodManager.showSoftInput(mEtKeywords, InputMethodManager.SHOW_IMPLICIT);
        }
        AppMethodBeat.o(8720);
    }

    /**
     * 刷新搜索历史数据
     */
    private void refreshHistoryData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33675, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8689);
        List<SearchResultHistory> history = SearchHistoryStore.getInstance().getHistory();
        // Both a null and an empty list hide the history card, which also moves a local
        // recommendation card to index 0 on its next add.
        if (PubFun.isEmpty(history)) {
            mSearchHistoryView.setVisibility(View.GONE);
        } else {
            mSearchHistoryView.setVisibility(View.VISIBLE);
            // Tapping a history word through this listener submits it via goSearchResult; setView
            // also installs a separate HistoryActionListener on the same view.
            mSearchHistoryView.setHistoryData(history, new SearchHistoryCallbacks.HistoryItemClickListener() {
                @Override
                public void onItemClick(@NonNull String keyword) {
                    if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 33691, new Class[]{String.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7564);
                    goSearchResult(keyword);
                    AppMethodBeat.o(7564);
                }
            });
        }
        AppMethodBeat.o(8689);
    }

    /**
     * Idle state for an empty keyword: the empty-status layout is visible, the empty-result panel
     * is hidden and the list is empty.
     */
    private void renderEmptyView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33673, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8677);
        mSearchEmptyResultView.setVisibility(View.GONE);
        mLayoutEmptyStatus.setVisibility(View.VISIBLE);
        mSearchResults.clear();
        mResultAdapter.notifyDataSetChanged();
        AppMethodBeat.o(8677);
    }

    /**
     * 显示下引导框
     */
    private void showGuideDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33669, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8641);
        // The flag is written right after show(), so the dialog appears at most once, whether or
        // not the user finishes it.
        if (ZTSharePrefs.getInstance().getBoolean("haven_show_search_guide", false)) {
            mEtKeywords.requestFocus();
        } else {
            SearchGuideDialog dialog = new SearchGuideDialog(this);
            dialog.show();
            ZTSharePrefs.getInstance().putBoolean("haven_show_search_guide", true);
        }
        AppMethodBeat.o(8641);
    }

    /**
     * Focuses the field and asks for the keyboard.
     */
    private void showKeyBoard() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33677, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8711);
        if (mEtKeywords != null) {
            mEtKeywords.requestFocus();
            // The keyboard request is posted 100 ms after requestFocus rather than called
            // directly.
            mEtKeywords.postDelayed(() -> showSoftKeyboard(), 100);
        }
        AppMethodBeat.o(8711);
    }

    /**
     * Shows the empty-result panel and fills its recommendations. doSearch reaches it for empty
     * results, and, under result flag B, for 1 to 3 results.
     */
    private void showSearchEmptyView(SearchData searchData) {
        if (PatchProxy.proxy(new Object[]{searchData}, this, changeQuickRedirect, false, 33672, new Class[]{SearchData.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8672);
        addUmentEventWatch("Search_emptyt_time");
        mSearchEmptyResultView.setVisibility(View.VISIBLE);
        List<SearchResult> searchResults = searchData.getResults();
        // Only the B variant separates 'no results' (true) from 'a few results' (false); counts
        // above 3 leave its state unchanged.
        if (ZTABHelper.isSearchResultB() && mSearchEmptyResultViewB != null) {
            if (PubFun.isEmpty(searchResults)) {
                mSearchEmptyResultViewB.setShowEmptyView(true);
            } else if (searchResults.size() <= 3 && searchResults.size() > 0) {
                mSearchEmptyResultViewB.setShowEmptyView(false);
            }
        }
        // Under flag B, once defaults have loaded, they replace the response's own list. For
        // example, with searchRecommends holding 6 defaults, those 6 are shown whatever
        // searchData.getRecommends() returns.
        if (ZTABHelper.isSearchResultB() && searchRecommends != null) {
            mSearchEmptyViewContent.setRecommends(searchRecommends);
        } else {
            mSearchEmptyViewContent.setRecommends(searchData.getRecommends());
        }
        AppMethodBeat.o(8672);
    }


    /**
     * Startup loading runs in this order: search the prefilled keyword, or show the empty status
     * if there is none; then load the cards; then show the guide.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33667, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8623);
        doSearch();
        initSearchData();
        showGuideDialog();
        AppMethodBeat.o(8623);
    }

    /**
     * Reads launch extras into the dark word or the prefilled keyword, and logs a trace when a ubt
     * value is present.
     */
    @Override
    public void initParams(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33664, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8602);
        // Always replaces the service, including on every onNewIntent.
        mSearchServices = new SearchServices(this);
        if (intent != null && intent.getExtras() != null) {
            Object darkWordObj = intent.getExtras().get(SEARCH_DARK_WORD);
            String searchContent = intent.getExtras().getString(SEARCH_CONTENT, null);
            // The instanceof test already rejects null. When a dark word is present,
            // SEARCH_CONTENT is ignored even if it is also set.
            if (darkWordObj != null && darkWordObj instanceof DarkSearchWordModel.DarkSearchWordBean) {
                darkWord = (DarkSearchWordModel.DarkSearchWordBean) darkWordObj;
                mEtKeywords.setHint(darkWord.getDisplayWord());
            } else if (searchContent != null) {
                // mKeyword is also set directly, so doSearch in initData sees the text even if
                // SearchTextWatcher is not attached yet.
                mEtKeywords.setText(searchContent);
                this.mKeyword = searchContent;
                mEtKeywords.setCursorVisible(true);
                mEtKeywords.setSelection(searchContent.length());
            }
            // A non-empty ubt extra is logged once with fixed descriptive fields and this page's
            // id.
            final String pageUbt = intent.getStringExtra("ubt");
            if (!TextUtils.isEmpty(pageUbt)) {
                Map<String, String> param = new HashMap<>();
                param.put("bizKey", pageUbt);
                param.put("key_description", "小组件-搜索点击");
                param.put("pagecode", generatePageId());
                param.put("pagename", "大搜页");
                param.put("line", "PUB");//业务线
                param.put("terminaltype", "APP");//终端类型
                param.put("partnername", Config.PARTNER);//合作商
                param.put("module", "搜索小组件");
                ZTUBTLogUtil.logTrace(pageUbt, param);
            }
        }
        AppMethodBeat.o(8602);
    }

    /**
     * Looks up views from activity_big_search and builds the A/B cards; the fields set here must
     * exist before setView and initData use them.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33662, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8556);
        mEtKeywords = findViewById(R.id.et_keywords);
        // Captured before initParams can swap in a dark-word hint.
        mDefaultHint = mEtKeywords.getHint();
        mBackIv = findViewById(R.id.search_back_iv);
        mBtSearch = findViewById(R.id.bt_search);
        mSearchIcon = findViewById(R.id.iv_search_icon);
        mIvClearKeywords = findViewById(R.id.iv_clear_keywords);
        mRvSearchResult = findViewById(R.id.rv_search_result);
        mLayoutEmptyStatus = findViewById(R.id.layout_empty_status);
        mSearchEmptyResultView = findViewById(R.id.search_empty_result_view);
        // Container for history, recommendation and rank cards; addRecommendViewByAB fills it
        // next.
        mLlSearchRecommend = findViewById(R.id.ll_search_recommend);
        /** 新建搜索历史/推荐/热点榜卡片 */
        addRecommendViewByAB();
        // 延迟结束自定义UI监测
        ThreadUtils.postDelayed(() ->
                endUiWatch(), 50);
        AppMethodBeat.o(8556);
    }

    /**
     * The layout must contain every id looked up in initView.
     */
    @Override
    public int provideLayoutId() {
        return R.layout.activity_big_search;
    }

    /**
     * Wires the input, buttons, list adapter and card listeners; it needs the fields created by
     * initView.
     */
    @Override
    public void setView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33665, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8615);
        // -1 is opaque white as an ARGB int; the light mode call follows.
        StatusBarUtil.setColor(this, -1, 0);
        StatusBarUtil.setLightMode(this);
        // Every text change, typed or set in code, runs a search through this watcher.
        mEtKeywords.addTextChangedListener(new SearchTextWatcher());
        mEtKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 33686, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                AppMethodBeat.i(7716);
                // Only the keyboard's search action submits; other actions return false and fall
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    boolean b = goSearchResult(v.getText().toString());
                    AppMethodBeat.o(7716);
                    return b;
                }
                AppMethodBeat.o(7716);
                return false;
            }
        });

        mIvClearKeywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33692, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(9612);
                // Clearing fires SearchTextWatcher, which hides the clear icon and returns the
                // page to the empty status.
                mEtKeywords.setText("");
                AppMethodBeat.o(9612);
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33693, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(10793);
                finish();
                AppMethodBeat.o(10793);
            }
        });
        mBtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33694, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(11224);
                // Typed text takes precedence. Otherwise a dark word is used: its jump URL is
                // opened (recording its word first, when it has one), or, with no URL, its word is
                // submitted. With neither text nor dark word, the tap does nothing.
                if (!TextUtils.isEmpty(mEtKeywords.getText())) {
                    String keyword = mEtKeywords.getText().toString();
                    goSearchResult(keyword);
                } else if (darkWord != null) {
                    if (!TextUtils.isEmpty(darkWord.getJumpUrl())) {
                        if (!TextUtils.isEmpty(darkWord.getWord())) {
                            SearchResult searchResult = new SearchResult();
                            searchResult.setWord(darkWord.getWord());
                            SearchHistoryStore.getInstance().addHistory(searchResult);
                        }
                        ZTRouter.INSTANCE.openURI(ZTSearchActivity.this, darkWord.getJumpUrl());
                    } else if (!TextUtils.isEmpty(darkWord.getWord())) {
                        goSearchResult(darkWord.getWord());
                    }
                }
                AppMethodBeat.o(11224);
            }
        });
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // Gets the same mSearchResults list that doSearch refills.
        mResultAdapter = new SearchResultAdapter(this, mSearchResults, new SearchResultAdapter.ResultHandler() {
            @Override
            public void onResultClick(String word, SearchResult item) {
                if (PatchProxy.proxy(new Object[]{word, item}, this, changeQuickRedirect, false, 33695, new Class[]{String.class, SearchResult.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(12848);
                /**跳转 */
                URIUtil.openURI(ZTSearchActivity.this, item.getJumpUrl());
                // History is written after the jump is started; tracking gets both the searched
                // keyword and the clicked word.
                SearchHistoryStore.getInstance().addHistory(item);
                addUmentEventWatch("Search_jieguoClick_time");
                addUmentEventWatch(item.getSource());
                SearchTracker.INSTANCE.trackSearchClick(item, mKeyword, word, mSearchData);
                AppMethodBeat.o(12848);
            }

            @Override
            public void onHintClick(String word) {
                if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 33696, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(12851);//联想词
                // Fills the suggested word, which starts a new search through the watcher.
                fillSearchInput(word);
                AppMethodBeat.o(12851);
            }
        });
        mSearchRecommendView.setTagClickListener(new TagGroupLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ITag item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33698, new Class[]{ITag.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(13626);//搜索推荐
                // Assumes every tag is a SearchResult; any other ITag would throw
                // ClassCastException.
                onSearchResultClick((SearchResult) item);
                AppMethodBeat.o(13626);
            }

            public void onSearchResultClick(SearchResult item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33697, new Class[]{SearchResult.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(13621);
                /**跳转 */
                URIUtil.openURI(ZTSearchActivity.this, item.getJumpUrl());
                SearchHistoryStore.getInstance().addHistory(item);
                // Re-runs the current mKeyword search after opening the recommendation; the item's
                // word is not used as the keyword.
                doSearch();
                SearchTracker.INSTANCE.trackSearchRecClick(item);
                addUmentEventWatch("ZSearch_SSY_TuiJian_Click", item.getSource());
                AppMethodBeat.o(13621);
            }
        });
        // Recommendations in the empty-result panel only open the URL and log the source; unlike
        // the card above, they add no history.
        mSearchEmptyViewContent.setTagClickListener(new TagGroupLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ITag item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33700, new Class[]{ITag.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(13942);
                onSearchResultClick((SearchResult) item);
                AppMethodBeat.o(13942);
            }

            public void onSearchResultClick(SearchResult item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33699, new Class[]{SearchResult.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(13941);
                URIUtil.openURI(ZTSearchActivity.this, item.getJumpUrl());
                addUmentEventWatch(item.getSource());
                AppMethodBeat.o(13941);
            }
        });
        mRvSearchResult.setAdapter(mResultAdapter);
        // This handler's item click also logs a history-click event. Clear wipes the store and
        // hides the card.
        mSearchHistoryView.setHistoryHandler(new SearchHistoryCallbacks.HistoryActionListener() {
            @Override
            public void onItemClick(String item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33701, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(12116);//历史
                goSearchResult(item);
                addUmentEventWatch("Search_lishiClick_time");
                AppMethodBeat.o(12116);
            }

            @Override
            public void onClearClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33702, new Class[0], void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(12121);
                SearchHistoryStore.getInstance().clearHistory();
                mSearchHistoryView.setVisibility(View.GONE);
                AppMethodBeat.o(12121);
            }
        });
        AppMethodBeat.o(8615);
    }

    /**
     * Uses the interface's default behaviour.
     */
    @Override
    public boolean ignoreCRNPageDisappearUIWatchCancel() {
        return CTUIWatchCustomInterface.super.ignoreCRNPageDisappearUIWatchCancel();
    }

    /**
     * Automatic UI watching is off; endUiWatch ends the custom watch instead.
     */
    @Override
    public boolean enableAutoUIWatch() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Fixed page id strings returned by these two page-id hooks.
     */
    @Override
    public String zxGeneratePageId() {
        return "10650059109";
    }

    @Override
    public String tyGeneratePageId() {
        return "10650059111";
    }

    /**
     * Implements search-as-you-type; only afterTextChanged does work.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 33706, new Class[]{Editable.class}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(9936);
            // Shows the clear icon or the search icon, never both. Typing "ab", for example, calls
            // doSearch twice, and the request for "a" is cancelled when "ab" is searched.
            boolean isEmpty = TextUtils.isEmpty(s);
            mIvClearKeywords.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            mSearchIcon.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            mKeyword = s.toString();
            doSearch();
            AppMethodBeat.o(9936);
        }
    }

    /**
     * Calls super, then reports the focus change to AppMethodBeat.at; there is no i/o pair here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33685, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }


}
