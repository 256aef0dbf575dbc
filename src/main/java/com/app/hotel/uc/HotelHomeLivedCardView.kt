/*
 * Card view that shows a recommended hotel from a HotelLivedRecommendModel and opens that hotel's
 * detail page when tapped. setData stores the model and calls refreshViews, which writes the
 * title, hotel name, logo and price into the inflated layout. setQueryModel only stores the query
 * that the card click passes on. Clicking either the card or the close icon hides the card by
 * setting GONE. The card click also opens the hotel detail screen and logs a trace event. Either
 * setter ignores a null argument and keeps its previous value.
 */
package com.app.hotel.uc

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.UmengEventUtil
import com.app.base.widget.RoundImageView
import com.app.base.widget.ZTTextView
import com.app.hotel.helper.HotelNavigator
import com.app.hotel.model.HotelLivedRecommendModel
import com.app.hotel.model.HotelQueryModel
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class HotelHomeLivedCardView : FrameLayout{
    /**
     * Holds the last non-null model passed to setData; refreshViews and the card click both read
     * it.
     */
    private var livedRecommendModel: HotelLivedRecommendModel? = null
    /**
     * Passed as the query to HotelNavigator on click; it stays null until setQueryModel receives a
     * non-null value.
     */
    private var queryModel: HotelQueryModel? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    /**
     * The layout is inflated into this view first, so that the findViewById calls below and in
     * refreshViews can find its children.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(189199);
        inflate(context, R.layout.layout_hotel_home_lived_recommend, this);

        setOnClickListener(object:OnClickListener{
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 31335, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(190772);
                // The card hides itself before navigating. If setData was never given a model,
                // livedRecommendModel is null and a null hotel item is passed.
                visibility = View.GONE
                HotelNavigator.openHotelDetail(context,
                        queryModel,livedRecommendModel?.tyHotelItem, null,"",0,null)
                UmengEventUtil.logTrace("132604", hashMapOf("source" to "habit_hotel"))
                AppMethodBeat.o(190772);
            }
        })

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object:OnClickListener{
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 31336, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(194190);
                visibility = View.GONE
                AppMethodBeat.o(194190);
            }
        })
        AppMethodBeat.o(189199);
    }

    private fun refreshViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31332, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(189221);
        // The title is written only when present, so a null title leaves the previous text in
        // place.
        livedRecommendModel?.title?.run {
            findViewById<ZTTextView>(R.id.tvTitle).setText(this)
        }

        // With no hotel item, the name, logo and price all keep their earlier values.
        livedRecommendModel?.tyHotelItem?.run {
            findViewById<ZTTextView>(R.id.tvHotelName).setText(name)

            ImageLoader.getInstance(context)
                    .display(findViewById<RoundImageView>(R.id.ivHotelLogo),logo,R.drawable.hotel_bg_query_default_image)

            // A price of exactly 0.0 clears the price text instead of showing a zero amount.
            if (realPrice == 0.0){
                findViewById<ZTTextView>(R.id.tvHotelPrice).setText("")
            }else{
                // The text is ¥ followed by PubFun.subZeroAndDot(realPrice). The span over range 0
                // to 1 sizes only the ¥ sign to 13, with true meaning the size is in dip.
                var builder = SpannableStringBuilder("¥${PubFun.subZeroAndDot(realPrice)}")
                var absoluteSizeSpan = AbsoluteSizeSpan(13,true)
                builder.setSpan(absoluteSizeSpan,0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<ZTTextView>(R.id.tvHotelPrice).setText(builder)
            }

        }
        AppMethodBeat.o(189221);
    }

    public fun setData(livedRecommendModel: HotelLivedRecommendModel?){
        if (PatchProxy.proxy(arrayOf(livedRecommendModel), this, changeQuickRedirect, false, 31331, arrayOf(HotelLivedRecommendModel::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(189211);
        // A null model returns early after closing the trace, so the card keeps whatever it showed
        // before.
        if (livedRecommendModel == null){
            AppMethodBeat.o(189211);
            return
        }

        this.livedRecommendModel = livedRecommendModel
        refreshViews()
        AppMethodBeat.o(189211);
    }

    public fun setQueryModel(queryModel: HotelQueryModel?){
        // Unlike setData, this method does not refresh any views; the stored query is only read
        // when the card is clicked.
        if (queryModel == null){
            return
        }
        this.queryModel = queryModel
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
