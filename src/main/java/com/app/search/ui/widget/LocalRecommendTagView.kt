/*
 * Fills a wrapping flex row with one tag view per recommendation item. setData clears the old
 * tags, inflates a tag layout for each model, shows its optional label and shortened title, and
 * sizes it with a fixed height and margins. Each tag's click opens the item's jump link and logs
 * its click trace. A view trace is logged for every tag as it is added.
 */
package com.app.search.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.search.LocalRecommendItemModel
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.uri.URIUtil
import com.google.android.flexbox.FlexboxLayout
import com.app.base.widget.ZTTextView
import com.app.main.R

class LocalRecommendTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FlexboxLayout(context, attrs, defStyleAttr) {

    fun setData(models: List<LocalRecommendItemModel>) {
        // The row is cleared before the empty check, so a null or empty list leaves it with no
        // tags rather than stale ones.
        removeAllViews()
        if (PubFun.isEmpty(models)) {
            return
        }
        models.forEach { model ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.layout_local_recommend_tag_item, this, false
            )
            if (StringUtil.strIsNotEmpty(model.tag)) {
                view.findViewById<ZTTextView>(R.id.tag).visibility = View.VISIBLE
                view.findViewById<ZTTextView>(R.id.tag).text = model.tag
            } else {
                // GONE rather than INVISIBLE, so an item without a label takes no space beside its
                // title.
                view.findViewById<ZTTextView>(R.id.tag).visibility = View.GONE
            }
            var title = model.title
            // Long titles are cut to their first 9 characters
            if (StringUtil.strIsNotEmpty(title) && model.title.length > 10) {
                // A 12-character title becomes its first 9 characters, while a title of exactly 10
                // characters is left whole.
                title = "${model.title.substring(0, 9)}"
            }
            view.findViewById<TextView>(R.id.local_recommend_tag_title).setText(title)
            view.setOnClickListener {
                onTagClick(this, model, it)
            }
            UmengEventUtil.logTrace(model.ubtView)
            val lp = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AppViewUtil.dp2px(30)
            )
            lp.setMargins(
                0, 0,
                AppViewUtil.dp2px(8),
                AppViewUtil.dp2px(8)
            )
            view.layoutParams = lp
            addView(view)
        }
    }

    companion object {
        private fun onTagClick(tag: LocalRecommendTagView, model: LocalRecommendItemModel, it: View) {
            URIUtil.openURI(tag.context, model.jumpUrl)
            UmengEventUtil.logTrace(model.ubtClick)
        }
    }
}
