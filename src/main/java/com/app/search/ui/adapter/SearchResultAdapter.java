/*
 * Adapter that turns a list of SearchResult items into RecyclerView rows. getItemViewType reads
 * each item's type string and maps it to a hint row, a Q&A row or a plain result row.
 * onCreateViewHolder builds the matching holder; for plain rows it picks one of two layouts using
 * an A/B flag read once in the constructor. onBindViewHolder reports an event for items that carry
 * a source view, then hands the item to the holder's bindData. Every holder gets the same
 * ResultHandler for click callbacks.
 */
package com.app.search.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.helper.ZTABHelper;
import com.app.base.search.SearchResult;
import com.app.base.utils.StringUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.search.ui.holder.CommonResultVH;
import com.app.search.ui.holder.CommonResultVH2;
import com.app.search.ui.holder.QAExpertVH;
import com.app.search.ui.holder.SearchHintVH;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchResultAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder. Any value other
     * than TYPE_HINT or TYPE_QA_EXPERT is built as a plain result holder.
     */
    private static final int TYPE_HINT = 1;
    private static final int TYPE_RESULT = 2;
    private static final int TYPE_QA_EXPERT = 3;
    /**
     * The field holds the caller's list itself, so changes the caller makes to that list appear
     * here once the adapter is notified.
     */
    private List<SearchResult> mSearchResults;
    private ResultHandler mResultHandler;
    private LayoutInflater mInflater;
    /**
     * Read once in the constructor; a later change to the switch does not affect this adapter.
     */
    private boolean isSearchResultPageB;

    public SearchResultAdapter(Context context, List<SearchResult> searchResults, ResultHandler handler) {
        AppMethodBeat.i(10167);
        isSearchResultPageB = ZTABHelper.isSearchResultB();
        mInflater = LayoutInflater.from(context);
        mSearchResults = searchResults;
        mResultHandler = handler;
        AppMethodBeat.o(10167);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33889, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(10209);
        // A null list is treated as empty, so no row is requested.
        if (mSearchResults == null) {
            AppMethodBeat.o(10209);
            return 0;
        }
        int size = mSearchResults.size();
        AppMethodBeat.o(10209);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 33888, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(10204);
        // A null entry counts as a plain result.
        SearchResult searchResult = mSearchResults.get(position);
        if (searchResult == null) {
            AppMethodBeat.o(10204);
            return TYPE_RESULT;
        }
        // Type matching ignores case, so "RecQuery" and "recquery" both give TYPE_HINT. Any other
        // type, including null, falls through to TYPE_RESULT.
        if ("recquery".equalsIgnoreCase(searchResult.getType())) {
            AppMethodBeat.o(10204);
            return TYPE_HINT;
        }
        if ("trainencyclopedialist".equalsIgnoreCase(searchResult.getType())) {
            AppMethodBeat.o(10204);
            return TYPE_QA_EXPERT;
        }
        AppMethodBeat.o(10204);
        return TYPE_RESULT;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 33887, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(10192);
        // For a null entry the bind stops here, so the holder keeps whatever it last showed.
        SearchResult searchResult = mSearchResults.get(position);
        if (searchResult == null) {
            AppMethodBeat.o(10192);
            return;
        }
        // The event is recorded on every bind, so one item scrolled back into view is reported
        // again.
        if (StringUtil.strIsNotEmpty(searchResult.getSourceView())) {
            UmengEventUtil.addUmentEventWatch(searchResult.getSourceView());
        }
        // Dispatch is by holder class, and the holder that gets used depends on the type chosen in
        // getItemViewType.
        if (holder instanceof CommonResultVH) {
            ((CommonResultVH) holder).bindData(searchResult);
        } else if (holder instanceof CommonResultVH2) {
            ((CommonResultVH2) holder).bindData(searchResult);
        } else if (holder instanceof SearchHintVH) {
            ((SearchHintVH) holder).bindData(searchResult);
        } else if (holder instanceof QAExpertVH) {
            ((QAExpertVH) holder).bindData(searchResult);
        }
        AppMethodBeat.o(10192);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 33886, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        AppMethodBeat.i(10179);
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HINT) {
            viewHolder = new SearchHintVH(mInflater, parent, mResultHandler);
            AppMethodBeat.o(10179);
            return viewHolder;
        }
        if (viewType == TYPE_QA_EXPERT) {
            viewHolder = new QAExpertVH(mInflater, parent, mResultHandler);
            AppMethodBeat.o(10179);
            return viewHolder;
        }
        // Only plain results use the A/B layout choice. Hint rows and Q&A rows always use the same
        // holder.
        if (isSearchResultPageB) {
            viewHolder = new CommonResultVH2(mInflater, parent, mResultHandler);
            AppMethodBeat.o(10179);
            return viewHolder;
        }
        viewHolder = new CommonResultVH(mInflater, parent, mResultHandler);
        AppMethodBeat.o(10179);
        return viewHolder;
    }

    /**
     * Click callbacks shared by all holders. Result rows call onResultClick, and hint rows call
     * onHintClick with the item's word.
     */
    public interface ResultHandler {
        /**
         * 搜索结果点击回调
         *
         * @param searchTerm   搜索词
         * @param searchResult 搜索结果
         */
        void onResultClick(String searchTerm, SearchResult searchResult);

        /**
         * 搜索词推荐的点击回调
         *
         * @param searchTerm 搜索词
         */
        void onHintClick(String searchTerm);

    }
}
