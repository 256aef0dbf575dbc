package com.app.search.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.search.LocalRecommendInfo
import com.app.base.search.LocalRecommendItemModel
import com.app.base.search.LocalRecommendModel
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * Local picks of the user's city on the search page: the headline over at most two picks.
 */
class LocalRecommendView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.tour_search_home_no_history_local_recommendations_layout, this)
        orientation = VERTICAL
    }

    fun setData(recommendData: LocalRecommendInfo) {
        findViewById<ZTTextView>(R.id.module_name).text = recommendData.headline
        findViewById<LocalRecommendItemView>(R.id.rec_0).setData(recommendData.localRecommends[0])
        val second = findViewById<LocalRecommendItemView>(R.id.rec_1)
        if (recommendData.localRecommends.size > 1) {
            second.visibility = View.VISIBLE
            second.setData(recommendData.localRecommends[1])
        } else {
            second.visibility = View.GONE
        }
    }
}

/**
 * One local pick: icon, title, a subtitle that opens the pick's list, and its tags.
 */
class LocalRecommendItemView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_hot_search_local_recommend_item, this)
    }

    fun setData(model: LocalRecommendModel) {
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.local_recommend_logo), model.icon)
        findViewById<ZTTextView>(R.id.local_recommend_title).text = model.title
        findViewById<ZTTextView>(R.id.local_recommend_subtitle).text = model.subtitle
        setOnClickListener {
            URIUtil.openURI(context, model.subtitleUrl)
            UmengEventUtil.logTrace(model.ubtClick)
        }
        UmengEventUtil.logTrace(model.ubtView)
        findViewById<LocalRecommendTagView>(R.id.local_recommend_tags).setData(model.localRecommendDTOs)
    }
}

/**
 * The tags of a local pick; a title longer than ten characters shows its first nine.
 */
class LocalRecommendTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setData(models: List<LocalRecommendItemModel>?) {
        if (models == null || PubFun.isEmpty(models)) {
            return
        }
        models.forEach { model ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_local_recommend_tag_item, this, false)
            val tag = view.findViewById<ZTTextView>(R.id.tag)
            if (StringUtil.strIsNotEmpty(model.tag)) {
                tag.visibility = View.VISIBLE
                tag.text = model.tag
            } else {
                tag.visibility = View.GONE
            }
            var title = model.title
            if (StringUtil.strIsNotEmpty(title) && title.length > 10) {
                title = title.substring(0, 9)
            }
            view.findViewById<TextView>(R.id.local_recommend_tag_title).text = title
            view.setOnClickListener {
                URIUtil.openURI(context, model.jumpUrl)
                UmengEventUtil.logTrace(model.ubtClick)
            }
            UmengEventUtil.logTrace(model.ubtView)
            val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppViewUtil.dp2px(30))
            lp.setMargins(0, 0, AppViewUtil.dp2px(8), AppViewUtil.dp2px(8))
            view.layoutParams = lp
            addView(view)
        }
    }
}
