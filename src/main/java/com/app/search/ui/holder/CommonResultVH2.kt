/*
 * Binds one search result into a list row with an icon, title, optional right label, subtitle,
 * animated corner mark, tag chips, ranking strip and listing image. The constructor inflates the
 * row, and init then caches every child view and installs the row click listener once. bindData is
 * called for each result and shows or hides each part by whether its field is empty. Both the row
 * click and the tag clicks report back through the optional result handler, using the result that
 * the latest bindData stored in mSearchResult.
 */
package com.app.search.ui.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.base.search.SearchResult
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.main.R
import com.app.search.ui.adapter.SearchResultAdapter
import com.app.search.ui.widget.SearchResultTagView

class CommonResultVH2(inflater: LayoutInflater, parent: ViewGroup, private val mResultHandler: SearchResultAdapter.ResultHandler?) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_common_result_b, parent, false)) {
    private val mContext: Context
    private var mTagGroupView: SearchResultTagView? = null
    private var mIvResultIcon: ImageView? = null//搜索结果icon
    private var mTvResultTitle: ZTTextView? = null//搜索结果 title
    private var mTvRightDes: ZTTextView? = null//右上角标签
    private var mTvResultDes: ZTTextView? = null//描述
    private var mIvJumpArrow: ImageView? = null//右边跳转箭头
    private var subscriptLottieView: ZtLottieImageView? = null //角标
    /**
     * Set by bindData and read by both click listeners, so a click reports the row's current
     * result rather than the one bound when the listener was made.
     */
    private var mSearchResult: SearchResult? = null

    //    榜单
    private var mRankView: LinearLayout? = null
    private var mIvRankIcon: ImageView? = null
    private var mIvRankIcon2: ImageView? = null
    private var mTvRankDesc: ZTTextView? = null
    private fun initView() {
        mTagGroupView = itemView.findViewById<View>(R.id.tag_group_res_view) as SearchResultTagView?
        mIvResultIcon = itemView.findViewById<View>(R.id.iv_result_icon) as ImageView?
        mTvResultTitle = itemView.findViewById<View>(R.id.tv_result_title) as ZTTextView?
        mTvRightDes = itemView.findViewById<View>(R.id.tv_right_des) as ZTTextView?
        mTvResultDes = itemView.findViewById<View>(R.id.tv_result_des) as ZTTextView?
        mIvJumpArrow = itemView.findViewById<View>(R.id.iv_jump_arrow) as ImageView?
        subscriptLottieView = itemView.findViewById<View>(R.id.iv_subscript) as ZtLottieImageView?
        mRankView = itemView.findViewById<View>(R.id.ll_rank_content) as LinearLayout?
        mIvRankIcon = itemView.findViewById<View>(R.id.iv_result_rank) as ImageView?
        mIvRankIcon2 = itemView.findViewById<View>(R.id.iv_result_icon_rank) as ImageView?
        mTvRankDesc = itemView.findViewById<View>(R.id.iv_rank_desc) as ZTTextView?
        mRankView?.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("#FFF3E7", AppViewUtil.dp2pxFloat(4)))
        itemView.setOnClickListener {
            // With no handler, row clicks and tag clicks are ignored.
            if (mResultHandler != null) {
                mResultHandler.onResultClick(mSearchResult!!.word, mSearchResult)
            }
        }
    }

    fun bindData(searchResult: SearchResult) {
        mSearchResult = searchResult
        // INVISIBLE keeps the arrow's space, unlike GONE, so the row width stays the same with or
        // without a jump link.
        mIvJumpArrow!!.setVisibility(if (TextUtils.isEmpty(searchResult.jumpUrl)) View.INVISIBLE else View.VISIBLE)
        // Captured here so the tag click listener set below indexes this bind's tag list.
        val c = searchResult.childTagList
        ImageLoader.getInstance(mContext).display(mIvResultIcon, searchResult.icon)
        mTvResultTitle!!.setText(searchResult.displayWord)

        //设置右边描述
        val rightText = searchResult.rightText
        if (TextUtils.isEmpty(rightText)) {
            mTvRightDes!!.setVisibility(View.GONE)
        } else {
            mTvRightDes!!.setVisibility(View.VISIBLE)
            mTvRightDes!!.setText(rightText)
        }
        //设置标题下面的描述
        val subTitle = searchResult.subTitle
        if (TextUtils.isEmpty(subTitle)) {
            mTvResultDes!!.setVisibility(View.GONE)
        } else {
            mTvResultDes!!.setVisibility(View.VISIBLE)
            mTvResultDes!!.setText(subTitle)
        }
        //设置角标
        if (TextUtils.isEmpty(searchResult.subscript)) {
            subscriptLottieView?.visibility = View.GONE
        } else {
            subscriptLottieView?.visibility = View.VISIBLE
            subscriptLottieView?.playNetUrl(searchResult.subscript)
        }
        // The listener is replaced on every bind. Clicking the third tag reports the result's word
        // together with c[2], not the whole result.
        mTagGroupView!!.setOnItemClickListener { adapterView, view, i, l ->
            if (mResultHandler != null) {
                mResultHandler.onResultClick(
                        mSearchResult!!.word,
                        c[i]
                )
            }
        }
        if (!PubFun.isEmpty(c)) {
            mTagGroupView!!.setVisibility(View.VISIBLE)
            mTagGroupView!!.setTagData(c)
        } else {
            mTagGroupView!!.setVisibility(View.GONE)
        }
        run {
            // 榜单UI
            if (searchResult.rankInfo?.icon == null && searchResult.rankInfo?.desc == null) {
                mRankView?.setVisibility(View.GONE)
                return@run
            } else {
                mRankView?.setVisibility(View.VISIBLE)
            }
            val rankIcon = searchResult.rankInfo?.icon
            // Clearing the drawable stops a recycled row from keeping the previous result's rank
            // icon.
            if (rankIcon != null) ImageLoader.getInstance(mContext).display(mIvRankIcon2, rankIcon) else mIvRankIcon2?.setImageDrawable(null)
            mTvRankDesc?.setText(searchResult.rankInfo?.desc ?: "")
        }

        // The listing image is checked apart from the rank strip above and sets its own
        // visibility.
        if (searchResult.listingInfo?.cardImageUrl != null) {
            mIvRankIcon?.setVisibility(View.VISIBLE)
            ImageLoader.getInstance(mContext).display(mIvRankIcon, searchResult.listingInfo?.cardImageUrl)
        } else {
            mIvRankIcon?.setVisibility(View.GONE)
        }
    }

    /**
     * This init comes after the property declarations, so their null initializers run first and
     * initView's assignments are not overwritten.
     */
    init {
        mContext = parent.context
        initView()
    }
}
