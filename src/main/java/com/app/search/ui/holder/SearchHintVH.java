/*
 * Row holder for a suggested search word. bindData stores the item's word and shows its display
 * word. One click listener, set when the holder is built, passes the stored word to onHintClick.
 */
package com.app.search.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.search.SearchResult;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.app.search.ui.adapter.SearchResultAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SearchHintVH extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZTTextView mTvHintWord;
    private SearchResultAdapter.ResultHandler mResultHandler;
    /**
     * Search word stored by bindData. It can differ from the text shown, which comes from
     * getDisplayWord.
     */
    private String mKeyword;

    public SearchHintVH(LayoutInflater inflater, ViewGroup parent, SearchResultAdapter.ResultHandler resultHandler) {
        super(inflater.inflate(R.layout.item_search_hint, parent, false));
        AppMethodBeat.i(9900);
        this.mResultHandler = resultHandler;
        initView();
        AppMethodBeat.o(9900);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9904);
        mTvHintWord = itemView.findViewById(R.id.tv_hint_word);
        // Set once; the listener reads mKeyword at click time, so rebinding changes what is
        // reported.
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(13395);
                if (mResultHandler != null) {
                    // Only the word reaches the handler, not the SearchResult.
                    mResultHandler.onHintClick(mKeyword);
                }
                AppMethodBeat.o(13395);
            }
        });
        AppMethodBeat.o(9904);
    }

    public void bindData(SearchResult searchResult) {
        if (PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 33915, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9906);
        // The word is what gets searched on click, and the display word is only shown.
        mKeyword = searchResult.getWord();
        mTvHintWord.setText(searchResult.getDisplayWord());
        AppMethodBeat.o(9906);
    }

}
