/*
 * Row holder for a plain search result. It inflates its layout once, looks up its views, and
 * registers one row click listener. bindData fills the icon, the title, the optional right text
 * and subtitle, the jump arrow and the child tags. Row and tag clicks go to the shared
 * ResultHandler, which receives the bound item's word and the clicked result.
 */
package com.app.search.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.search.SearchResult;
import com.app.base.utils.ImageLoader;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.app.search.ui.adapter.SearchResultAdapter;
import com.app.search.ui.widget.SearchResTagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class CommonResultVH extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private ImageView mIvResultIcon;
    private ZTTextView mTvResultTitle;
    private ZTTextView mTvRightDes;
    private ZTTextView mTvResultDes;
    private ImageView mIvJumpArrow;
    private SearchResultAdapter.ResultHandler mResultHandler;
    /**
     * Set by bindData and read by both click listeners, so a recycled holder reports the item
     * bound most recently.
     */
    private SearchResult mSearchResult;
    private SearchResTagView mTagGroupView;

    public CommonResultVH(LayoutInflater inflater, ViewGroup parent, SearchResultAdapter.ResultHandler resultHandler) {
        // attachToRoot is false because RecyclerView attaches row views itself; parent still
        // supplies the layout params.
        super(inflater.inflate(R.layout.item_common_result, parent, false));
        AppMethodBeat.i(9173);
        mContext = parent.getContext();
        mResultHandler = resultHandler;
        initView();
        AppMethodBeat.o(9173);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9184);
        mTagGroupView = itemView.findViewById(R.id.tag_group_res_view);
        mIvResultIcon = itemView.findViewById(R.id.iv_result_icon);
        mTvResultTitle = itemView.findViewById(R.id.tv_result_title);
        mTvRightDes = itemView.findViewById(R.id.tv_right_des);
        mTvResultDes = itemView.findViewById(R.id.tv_result_des);
        mIvJumpArrow = itemView.findViewById(R.id.iv_jump_arrow);

        // Registered once per holder, not per bind, because it reads mSearchResult when clicked
        // instead of capturing an item.
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33903, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(7549);
                if (mResultHandler != null) {
                    // Passes the result's word as the search term together with the whole result.
                    mResultHandler.onResultClick(mSearchResult.getWord(), mSearchResult);
                }
                AppMethodBeat.o(7549);
            }
        });
        AppMethodBeat.o(9184);
    }

    public void bindData(SearchResult searchResult) {
        if (PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 33902, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9215);
        mSearchResult = searchResult;
        ImageLoader.getInstance(mContext).display(mIvResultIcon, searchResult.getIcon());

        mTvResultTitle.setText(searchResult.getDisplayWord());

        // INVISIBLE, not GONE, keeps the arrow's space, so rows with and without a jump URL stay
        // aligned.
        if (TextUtils.isEmpty(searchResult.getJumpUrl())) {
            mIvJumpArrow.setVisibility(View.INVISIBLE);
        } else {
            mIvJumpArrow.setVisibility(View.VISIBLE);
        }

        String rightText = searchResult.getRightText();

        // Right text and subtitle use GONE, so their space collapses when they are empty; the old
        // text is left in place but hidden.
        if (TextUtils.isEmpty(rightText)) {
            mTvRightDes.setVisibility(View.GONE);
        } else {
            mTvRightDes.setVisibility(View.VISIBLE);
            mTvRightDes.setText(rightText);
        }

        String subTitle = searchResult.getSubTitle();

        if (TextUtils.isEmpty(subTitle)) {
            mTvResultDes.setVisibility(View.GONE);
        } else {
            mTvResultDes.setVisibility(View.VISIBLE);
            mTvResultDes.setText(subTitle);
        }

        // childTags is captured per bind, and the tag listener is replaced on each bind. For
        // example, with tags [A, B], clicking position 1 reports B from this item, not from an
        // earlier one.
        final List<SearchResult> childTags = searchResult.getChildTagList();
        mTagGroupView.setTagData(childTags);
        mTagGroupView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 33904, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(8268);
                if (mResultHandler != null) {
                    // A tag click pairs the parent's word with the child tag's result.
                    mResultHandler.onResultClick(mSearchResult.getWord(), childTags.get(position));
                }
                AppMethodBeat.o(8268);
            }
        });
        AppMethodBeat.o(9215);
    }
}
