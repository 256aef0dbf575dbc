/*
 * Binds one local recommendation entry into an inflated item layout: an icon, a title and a
 * subtitle, plus a row of tags handed to LocalRecommendTagView. setData fills every field, logs a
 * view trace, and installs a click handler that opens the entry's subtitle link and then logs its
 * click trace.
 */
package com.app.search.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.search.LocalRecommendModel
import com.app.base.utils.ImageLoader
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.main.R

class LocalRecommendItemView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    init {
        inflate(context, R.layout.layout_hot_search_local_recommend_item, this)
    }

    companion object {
        private fun onItemClick(view: LocalRecommendItemView, model: LocalRecommendModel, it: View) {
            URIUtil.openURI(view.context, model.subtitleUrl)
            UmengEventUtil.logTrace(model.ubtClick)
        }
    }

    /**
     * Each call replaces the previous click listener and logs the view trace again, so binding the
     * same view twice reports two views.
     */
    fun setData(model: LocalRecommendModel) {
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.local_recommend_logo), model.icon)
        findViewById<ZTTextView>(R.id.local_recommend_title).text = model.title
        findViewById<ZTTextView>(R.id.local_recommend_subtitle).text = model.subtitle
        setOnClickListener {
            onItemClick(this, model, it)
        }
        UmengEventUtil.logTrace(model.ubtView)
        findViewById<LocalRecommendTagView>(R.id.local_recommend_tags).setData(model.localRecommendDTOs)
    }
}
