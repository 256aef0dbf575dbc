/*
 * Feeds a list of HomeModule entries to BaseTabAdapter as tabs. getCount reports the list size.
 * onCreateViewHolder goes through createTabViewHolder to build a TabViewHolder, which inflates the
 * tab layout and applies the adapter's paddingTop. onBindViewHolder casts the holder back to
 * TabViewHolder and goes through bindItem to bindModule, which swaps the icon and bold style by
 * selection. bindTabHint and bindTagHint treat each module as a NewHomeTab: they show a text hint
 * or a Lottie tag loaded from a network URL, and hide whichever view has nothing to show.
 */
package com.app.common.home.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.HomeTabLottieImageView
import com.app.common.home.data.HomeModule
import com.app.common.home.data.NewHomeTab
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.BaseTabViewHolder
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class HomeTabAdapter(context: Context, mTabList: List<HomeModule>,val paddingTop: Int = 0) : BaseTabAdapter(context) {
    /**
     * The list reference is stored as given and is not copied here, and every position argument
     * below indexes into it.
     */
    private val tabs: List<HomeModule> = mTabList

    /**
     * The constructor only opens and closes an empty trace section.
     */
    init {
        AppMethodBeat.i(105240)
        AppMethodBeat.o(105240)
    }

    override fun getCount(): Int {
        // When a patch takes the call, its returned value is used as the count instead of the list
        // size.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20325, arrayOf<Class<*>>(), Integer.TYPE)
        if (result.isSupported) return result.result as Int
        AppMethodBeat.i(105264)
        // The count is the module count, so an empty list yields 0 tabs.
        val size = tabs.size
        AppMethodBeat.o(105264)
        return size
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseTabViewHolder {
        val result = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 20328, arrayOf(Context::class.java, ViewGroup::class.java), BaseTabViewHolder::class.java)
        if (result.isSupported) return result.result as BaseTabViewHolder
        AppMethodBeat.i(105307)
        val holder = createTabViewHolder(context, parent)
        AppMethodBeat.o(105307)
        return holder
    }

    override fun onBindViewHolder(holder: BaseTabViewHolder, position: Int, selected: Boolean) {
        // The Boolean is passed to PatchProxy as a byte, 1 for selected and 0 otherwise.
        if (PatchProxy.proxy(arrayOf(holder, position, (if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 20329, arrayOf(BaseTabViewHolder::class.java, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) return
        AppMethodBeat.i(105316)
        // This cast requires the holder to come from onCreateViewHolder. A different
        // BaseTabViewHolder subclass would throw ClassCastException here.
        val viewHolder = holder as TabViewHolder
        bindItem(viewHolder, position, selected)
        AppMethodBeat.o(105316)
    }

    fun createTabViewHolder(context: Context, parent: ViewGroup): TabViewHolder {
        val result = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 20323, arrayOf(Context::class.java, ViewGroup::class.java), TabViewHolder::class.java)
        if (result.isSupported) return result.result as TabViewHolder
        AppMethodBeat.i(105253)
        val holder = TabViewHolder(context, parent)
        AppMethodBeat.o(105253)
        return holder
    }

    fun bindItem(holder: TabViewHolder, position: Int, selected: Boolean) {
        if (PatchProxy.proxy(arrayOf(holder, position, (if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 20324, arrayOf(TabViewHolder::class.java, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) return
        AppMethodBeat.i(105262)
        // The guard only covers an empty list, so position must still lie between 0 and getCount()
        // minus 1.
        if (tabs.isNotEmpty()) {
            holder.bindModule(tabs[position], selected)
        }
        AppMethodBeat.o(105262)
    }

    override fun bindTabHint(hintTextView: ZTTextView, position: Int) {
        if (PatchProxy.proxy(arrayOf(hintTextView, Integer.valueOf(position)), this, changeQuickRedirect, false, 20326, arrayOf(ZTTextView::class.java, Integer.TYPE), Void.TYPE).isSupported) return
        AppMethodBeat.i(105278)
        if (tabs.isNotEmpty()) {
            // The cast requires every module in tabs to be a NewHomeTab. TextUtils.isEmpty is true
            // for both null and a zero-length hint, so either one hides the text view.
            val hint: String? = (tabs[position] as NewHomeTab).tabHint
            if (TextUtils.isEmpty(hint)) {
                hintTextView.visibility = View.GONE
            } else {
                hintTextView.visibility = View.VISIBLE
                hintTextView.text = hint
            }
        }
        AppMethodBeat.o(105278)
    }

    override fun bindTagHint(hintTextView: ZTTextView, lottieImageView: HomeTabLottieImageView, position: Int) {
        if (PatchProxy.proxy(arrayOf(hintTextView, lottieImageView, Integer.valueOf(position)), this, changeQuickRedirect, false, 20327, arrayOf(ZTTextView::class.java, HomeTabLottieImageView::class.java, Integer.TYPE), Void.TYPE).isSupported) return
        AppMethodBeat.i(105299)
        if (tabs.isNotEmpty()) {
            // A non-empty dynamicTagHint is played as a network animation URL and hides the hint
            // text view. If bindTabHint ran first, the animation therefore replaces its text. An
            // empty tag hides only the animation and leaves the text view as bindTabHint set it,
            // since bindTabHint never touches lottieImageView.
            val hint: String? = (tabs[position] as NewHomeTab).dynamicTagHint
            if (TextUtils.isEmpty(hint)) {
                lottieImageView.visibility = View.GONE
            } else {
                hintTextView.visibility = View.GONE
                lottieImageView.visibility = View.VISIBLE
                lottieImageView.playNetUrl(hint)
            }
        }
        AppMethodBeat.o(105299)
    }

    inner class TabViewHolder(context: Context, parent: ViewGroup) : BaseTabViewHolder(context, parent) {
        /**
         * Both views stay null until findViews runs, and bindModule's safe calls skip text updates
         * before then.
         */
        private var tabNameView: ZTTextView? = null
        private var tabIconView: ImageView? = null

        init {
            AppMethodBeat.i(75017)
            AppMethodBeat.o(75017)
        }

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 20330, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)
            if (result.isSupported) return result.result as View
            AppMethodBeat.i(75021)
            // With attachToRoot set to false, parent only supplies layout params and the view is
            // not added to it here.
            val view = inflater.inflate(R.layout.item_top_traffic_tab_light, parent, false)
            AppMethodBeat.o(75021)
            return view
        }

        override fun findViews() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20331, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
            AppMethodBeat.i(75026)
            // The adapter's paddingTop is applied to the top edge only, and left, right and bottom
            // padding are reset to 0.
            itemView.setPadding(0,paddingTop,0,0)
            tabNameView = itemView.findViewById(R.id.tvTabName)
            tabIconView = itemView.findViewById(R.id.ivTabIcon)
            AppMethodBeat.o(75026)
        }

        fun bindModule(module: HomeModule, isSelected: Boolean) {
            if (PatchProxy.proxy(arrayOf(module, (if (isSelected) 1 else 0).toByte()), this, changeQuickRedirect, false, 20332, arrayOf(HomeModule::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) return
            AppMethodBeat.i(75041)
            // A selected tab shows tabSelectIcon, while an unselected one shows tabIcon.
            AppViewUtil.displayImage(tabIconView, if (isSelected) module.tabSelectIcon else module.tabIcon)
            tabNameView?.text = module.tabName
            // Bold text follows the selection, so rebinding with selected set to false turns it
            // off again.
            tabNameView?.isFitBold = isSelected
            AppMethodBeat.o(75041)
        }
    }

    companion object {
        /**
         * This stays null unless a patch assigns it, and the adapter's PatchProxy calls read it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
