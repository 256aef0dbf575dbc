/*
 * Wires a RecyclerView to an inner list adapter wrapped in a header/footer adapter, and owns the
 * header container and an image footer. attachTo must run first: it creates the inner adapter
 * holder, builds the header and footer, and installs everything on the list. After that, setItems*
 * replaces the inner adapter's items and notifyAdapter chooses how much of the list to refresh
 * from a PageState.
 */
package com.app.common.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.app.base.config.ZTConfigManager
import com.app.base.log.ZTUBTLogUtil
import com.app.base.router.ZTRouter
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.widget.adapter.HeaderFooterAdapter
import com.app.common.order.vm.PageState
import com.app.main.R

public final class TrainQueryFooterHelper {

	val context: Context

	val lifecycleOwner: LifecycleOwner

	/**
	 * Created in attachTo; as a lateinit, any list or notify call made before attachTo throws
	 * instead of doing nothing.
	 */
	private lateinit var mPool: OrderCBinderAdapter

	lateinit var mHeaderView: ViewGroup

	/**
	 * Stays null until attachTo inflates it, so setFooterPaddingEnabled called earlier has no
	 * effect.
	 */
	private var footerView: View? = null

	private lateinit var mRvMainContent: RecyclerView

	private lateinit var wrapperAdapter: HeaderFooterAdapter

	private fun createFooterView() {
		// The list is passed only to resolve layout params; attachToRoot is false because the
		// wrapper adapter places the footer as a row.
		footerView = LayoutInflater.from(context).inflate(R.layout.layout_home_train_query_footer, mRvMainContent, false)
		val footer = footerView
		val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		layoutParams.topMargin = AppViewUtil.dp2px(10)
		footer?.layoutParams = layoutParams

		// 添加广告组件图
		val ivFoot = footer?.findViewById<ImageView>(R.id.ivFoot)
		ivFoot?.let { imageView ->
			val defImage: String
			if (AppUtil.isZXApp()) {
				defImage = "https://images.app.example/slogan@3x.png"
			} else {
				defImage = "https://images.app.example/slogan_ty@3x.png"
			}
			// The config value replaces the per-app default image; if it comes back empty, the
			// image is hidden and no show trace is logged.
			val imageUrl = ZTConfigManager.getConfig<String>("home_bottom_module", "imageURL", String::class.java, defImage)
			if (StringUtil.strIsNotEmpty(imageUrl)) {
				imageView.visibility = View.VISIBLE
				ImageLoader.getInstance().display(imageView, imageUrl)
				ZTUBTLogUtil.logTrace("slogan_button_show")
				if (AppUtil.isZX()) {
					// The click target is the whole footer, not just the image, and it is
					// registered only when isZX is true.
					footerView?.setOnClickListener(object : View.OnClickListener {
						public override fun onClick(view: View) {
							val uri = "https://m.app.example/webapp/train/activity/slogan-propaganda?isHideNavBar=YES&isImmersiveMode=YES"
							ZTRouter.with(context).target(uri).start()
							ZTUBTLogUtil.logTrace("slogan_home_button_click")
						}
					})
				}
			} else {
				imageView.visibility = View.GONE
			}
		}
	}

	private fun createHeaderView() {
		mHeaderView = LinearLayout(context).apply {
			orientation = LinearLayout.VERTICAL
			val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setLayoutParams(layoutParams)
		}
	}

	public fun attachTo(mRvMainContent: RecyclerView, scrollCallback: RecyclerView.OnScrollListener) {
		this.mRvMainContent = mRvMainContent
		mPool = OrderCBinderAdapter(lifecycleOwner)
		mRvMainContent.layoutManager = mPool.createLayoutManager(context)
		mRvMainContent.setRecycledViewPool(mPool.viewPool())
		val itemDecoration = mPool.createItemDecoration()
		itemDecoration?.let { decoration ->
			mRvMainContent.addItemDecoration(decoration)
		}
		val adapter = mPool.getAdapter()
		wrapperAdapter = HeaderFooterAdapter(adapter, true)
		// Header and footer must exist before they are added to the wrapper, and the wrapper is
		// set on the list only after both are added.
		createHeaderView()
		createFooterView()
		wrapperAdapter.addHeaderView(mHeaderView)
		footerView?.let { footer ->
			wrapperAdapter.addFooterView(footer)
		}
		mRvMainContent.setAdapter(wrapperAdapter)
		OrderCBinderAdapter.setSupportsChangeAnimations2(mRvMainContent)
		mRvMainContent.addOnScrollListener(scrollCallback)
	}

	public fun setItemsAndNotify(items: List<Any>, pageState: PageState? = null) {
		mPool.getAdapter().setItems(items)
		notifyAdapter(pageState)
	}

	public fun setItems(items: List<Any>) {
		setItemsAndNotify(items)
	}

	/**
	 * Same as setItems: replaces the list and refreshes it fully.
	 */
	public fun setItems2(items: List<Any>) {
		setItems(items)
	}

	/**
	 * The container above the list rows that holds the page's module views.
	 */
	val headerView: ViewGroup
		get() = mHeaderView

	/**
	 * Picks the refresh from rState: NOTIFY_INSERT inserts count rows at index, NOTIFY_ITEM
	 * changes one row, and NOTIFY_ALL changes one row through the wrapper. A null pageState or any
	 * other rState redraws the whole wrapper. For example, rState 1 with index 5 and count 3 calls
	 * notifyItemRangeInserted(5, 3).
	 */
	public fun notifyAdapter(pageState: PageState?) {
		val rState = pageState?.rState
		if (pageState != null && rState == NOTIFY_INSERT) {
			// NOTIFY_INSERT and NOTIFY_ITEM notify the inner adapter, while NOTIFY_ALL and the
			// fallback go through the wrapper, so index is read against a different adapter in
			// each case.
			mPool.getAdapter().notifyItemRangeInserted(pageState.index, pageState.count)
		} else {
			if (pageState != null && rState == NOTIFY_ITEM) {
				mPool.getAdapter().notifyItemChanged(pageState.index)
			} else {
				if (pageState != null && rState == NOTIFY_ALL) {
					wrapperAdapter.notifyItemChanged(pageState.index)
				} else {
					wrapperAdapter.notifyDataSetChanged()
				}
			}
		}
	}

	public fun setFooterPaddingEnabled(enable: Boolean) {
		if (enable) {
			val footer = footerView
			// Adds 44dp of bottom space below the footer; disabling it resets all padding to zero.
			footer?.setPadding(0, 0, 0, AppViewUtil.dp2px(44))
		} else {
			val footer2 = footerView
			footer2?.setPadding(0, 0, 0, 0)
		}
	}

	constructor(context: Context, lifecycleOwner: LifecycleOwner) {
		this.context = context
		this.lifecycleOwner = lifecycleOwner
	}

	public companion object {

		public const val NOTIFY_ITEM_CHANGE_ACTION: String = "NOTIFY_ITEM_CHANGE"

		/**
		 * Compared only with PageState.rState in notifyAdapter.
		 */
		public const val NOTIFY_INSERT: Int = 1

		public const val NOTIFY_ITEM: Int = 2

		public const val NOTIFY_ALL: Int = 3
	}

	interface Listener {
		public fun onItemSelected(i: Int)

		public fun onRefresh()
	}
}
