/*
 * Fetches a recommendation through the repository and, when it has a title, fills the inflated
 * card and attaches the bubble to the BubbleCenter. Every other outcome (no repository, no model,
 * an empty title or an error) calls showNext, so the center moves on to the next bubble. bind sets
 * the texts, the icon, the tag's visibility and both click handlers on each call and logs the view
 * trace.
 */
package com.app.train.home.bubble.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bubble.core.AbstractBubble
import app.bubble.core.BubbleCenter
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.home.module.ModuleRepository
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.jsc.ZTService
import com.app.main.R
import com.app.train.home.bubble.model.BubbleType
import com.app.train.home.bubble.model.PreciseRecommendModel

/**
 * The precise recommendation bubble: asks for a recommended ticket and shows it as a card; without
 * one the next bubble gets its turn. A tap opens the ticket, the close button hides the card.
 */
class HomePreciseRecommendBubble(mBubbleCenter: BubbleCenter) :
    AbstractBubble<View, HomePreciseRecommendBubble.PreciseRecommendRepository>(mBubbleCenter) {

    override fun getType(): BubbleType = BubbleType.PRECISE_RECOMMEND

    override fun startBlow(center: BubbleCenter) {
        val repository = getRepository()
        if (repository == null) {
            center.showNext(getType())
            return
        }
        repository.fetchRecommend(object : ZTCallbackBase<PreciseRecommendModel>() {
            override fun onSuccess(model: PreciseRecommendModel?) {
                // A blank title is treated like no answer, so a card is not attached without its
                // title.
                if (model == null || model.title.isNullOrEmpty()) {
                    center.showNext(getType())
                    return
                }
                // The view is filled before attachView is called, and only when getBubbleView
                // returns one.
                getBubbleView()?.let { bind(it, model) }
                center.attachView(this@HomePreciseRecommendBubble)
            }

            override fun onError(error: TZError?) {
                center.showNext(getType())
            }
        })
    }

    private fun bind(view: View, model: PreciseRecommendModel) {
        view.findViewById<TextView>(R.id.tv_tickets_recommend_title).text = model.title
        ImageLoader.getInstance().display(view.findViewById<ImageView>(R.id.iv_tickets_recommend_icon), model.icon)
        view.findViewById<TextView>(R.id.tv_tickets_recommend_content_price).text = model.subTitle
        val tag = view.findViewById<TextView>(R.id.tv_tickets_recommend_content_if_rf)
        // The tag line is hidden when it is empty instead of leaving a blank gap.
        tag.visibility = if (model.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        tag.text = model.tag
        view.findViewById<TextView>(R.id.tv_tickets_recommend_content_depart_arriveTime).text = model.content
        view.findViewById<TextView>(R.id.tv_tickets_recommend_button).text = model.buttonText
        // Closing only hides the card; the center is not told.
        view.findViewById<ImageView>(R.id.iv_close_recommend_pop).setOnClickListener { view.visibility = View.GONE }
        view.setOnClickListener {
            // The click trace is logged before the target page opens.
            ZTUBTLogUtil.logTrace(model.ubtClick)
            URIUtil.openURI(view.context, model.targetUrl)
        }
        // The card is made visible again on each bind, which undoes an earlier close.
        view.visibility = View.VISIBLE
        ZTUBTLogUtil.logTrace(model.ubtView)
    }

    class PreciseRecommendRepository : ModuleRepository {
        fun fetchRecommend(callback: ZTCallbackBase<PreciseRecommendModel>) {
            // The request goes through ZTService with the service key and method name as given;
            // the callback's onSuccess or onError decides what startBlow does next.
            ZTService.build("15791", "getPreciseRecommend").call(callback)
        }
    }

    override fun createRepository(): PreciseRecommendRepository = PreciseRecommendRepository()

    override fun createView(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.view_tickets_precise_warning, null, false)
}
