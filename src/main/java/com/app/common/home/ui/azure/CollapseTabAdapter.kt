/*
 * Builds the views of a collapsible home tab bar. Each HomeModule in tabs becomes one
 * CollapseTabViewHolder, padded by paddingTop and bound to a title, a Lottie or static icon and a
 * selected or normal text colour. The base adapter drives creation and binding through
 * onCreateViewHolder and onBindViewHolder. updateActivityAnimation is a separate path: it plays a
 * remote Lottie file over the tab, hides the hint text while it runs and restores it through
 * bindHintText when it ends.
 */
package com.app.common.home.ui.azure

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.HomeTabLottieImageView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.home.data.HomeModule
import com.app.common.home.data.NewHomeTab
import com.app.common.home.helper.HomeViewHelper
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.BaseTabViewHolder
import com.app.main.R
import java.util.Calendar

class CollapseTabAdapter(
    context: Context,
    private val tabs: List<HomeModule>,
    val paddingTop: Int = 0
) : BaseTabAdapter(context) {

    /**
     * 获取TAG
     */
    val logTag = "AzureHomeCollapseTabAdapter"

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onCreateViewHolder(context: Context, group: ViewGroup): BaseTabViewHolder {
        return createTabViewHolder(context, group)
    }

    override fun onBindViewHolder(viewHolder: BaseTabViewHolder?, position: Int, isSelected: Boolean) {
        // The cast holds because onCreateViewHolder only ever builds CollapseTabViewHolder
        // instances.
        bindTabView((viewHolder as CollapseTabViewHolder), position, isSelected)
    }

    override fun bindHintText(hintTextView: ZTTextView, position: Int) {
        // An empty list skips the index lookup entirely. The hint is read from the module as
        // NewHomeTab, and an empty or null hint hides the view rather than showing blank text.
        if (tabs.isNotEmpty()) {
            val hintText = (tabs[position] as NewHomeTab).tabHint
            if (TextUtils.isEmpty(hintText)) {
                hintTextView.visibility = View.GONE
            } else {
                hintTextView.visibility = View.VISIBLE
                hintTextView.text = hintText
            }
        }
    }

    /**
     * This adapter does nothing here; hint text is handled by bindHintText and
     * updateActivityAnimation instead.
     */
    override fun bindHintViews(textView: ZTTextView, lottieImageView: HomeTabLottieImageView, position: Int) {
    }

    override fun updateActivityAnimation(hintTextView: ZTTextView, viewHolder: BaseTabViewHolder, position: Int, isSelected: Boolean) {
        // Returns early for an empty list or a holder of another type, since only
        // CollapseTabViewHolder carries activityIconView.
        if (tabs.isEmpty() || viewHolder !is CollapseTabViewHolder) {
            return
        }

        val tab = tabs[position]
        val lottieImageView: ZtLottieImageView? = viewHolder.activityIconView
        // Only a non-empty URL ending in json is played. A value ending in .json plays, while an
        // image URL or an empty string sends control to the else branch, which hides the activity
        // icon.
        if (StringUtil.strIsNotEmpty(tab.activityLottieJson) && tab.activityLottieJson.endsWith("json")) {
            // Remember the day the activity animation was played
            ZTSharePrefs.getInstance().commitData("KEY_HOMETAB_JSON", DateUtil.formatDate(Calendar.getInstance()))
            lottieImageView?.visibility = View.VISIBLE
            lottieImageView?.apply {
                // On start the hint disappears. On end the activity icon hides and bindHintText
                // re-evaluates the hint for the same position.
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                        super.onAnimationStart(animation, isReverse)
                        hintTextView.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@apply.visibility = View.GONE
                        bindHintText(hintTextView, position)
                    }

                })
                playNetUrl(tab.activityLottieJson)
            }
        } else {
            lottieImageView?.visibility = View.GONE
        }
    }

    fun bindTabView(viewHolder: CollapseTabViewHolder, position: Int, isSelected: Boolean) {
        if (tabs.isNotEmpty()) {
            viewHolder.bindModule(tabs[position], isSelected)
        }
    }

    fun createTabViewHolder(context: Context, group: ViewGroup): CollapseTabViewHolder {
        return CollapseTabViewHolder(context, group)
    }

    inner class CollapseTabViewHolder(context: Context, parent: ViewGroup) :
        BaseTabViewHolder(context, parent) {
        var titleView: ZTTextView? = null
        var iconView: ZtLottieImageView? = null
        var activityIconView: ZtLottieImageView? = null

        override fun createView(inflater: LayoutInflater, group: ViewGroup): View {
            return inflater.inflate(R.layout.item_home_azure_collapse_tab, group, false)
        }

        override fun bindViews() {
            // Applies the adapter's paddingTop to every item view before its child views are
            // looked up.
            itemView.setPadding(0, paddingTop, 0, 0)

            titleView = itemView.findViewById(R.id.tvTabName)
            iconView = itemView.findViewById(R.id.ivTabIcon)
            activityIconView = itemView.findViewById(R.id.ivTabIconActivity)

            HomeViewHelper.bindLottieIcon(iconView)
        }

        fun bindModule(module: HomeModule, selected: Boolean) {
            titleView?.text = module.tabName
            titleView?.setTextColor(ResourcesCompat.getColor(context.resources,
                    if (selected) R.color.config_tab_title_selected_color else R.color.config_tab_title_normal_color, null))

            // Lottie icons are used when tabLottieJson is a non-empty URL ending in json.
            // Otherwise the static tabSelectIcon or tabIcon image is shown, chosen by selection
            // state.
            if (StringUtil.strIsNotEmpty(module.tabLottieJson) && module.tabLottieJson.endsWith("json")) {
                // The animation URL is stored in the icon's tag after loading. The load therefore
                // runs only while strIsEmpty reports the tag as empty, and later binds reuse the
                // loaded animation.
                if (StringUtil.strIsEmpty(iconView?.tag) && iconView?.tag != module.tabLottieJson) {
                    iconView?.tag = module.tabLottieJson
                    iconView?.setAnimationFromUrlCustom(module.tabLottieJson)
                }

                // Selected tabs play the icon animation. Unselected ones stop any running playback
                // and reset progress to 0, so the icon rests on its first frame.
                if (selected) {
                    iconView?.playAnimation()
                } else {
                    if (iconView?.isAnimating == true) {
                        iconView?.cancelAnimation()
                    }
                    iconView?.progress = 0.0f
                }
            } else {
                AppViewUtil.displayImage(iconView, if (selected) module.tabSelectIcon else module.tabIcon)
            }
        }
    }
}
