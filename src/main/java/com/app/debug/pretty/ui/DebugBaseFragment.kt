/*
 * Shows a debug detail screen as a RecyclerView of mixed items, drawing each item with the binder
 * registered for its class in a MultiTypePool. onCreate builds a PrettyDebugLayout with this
 * fragment as its PrettyDebugUi, onCreateView inflates that layout's id and binds it, and
 * onViewCreated then calls fetchData, where a subclass can load rows and pass them to setDatas.
 * setMatchChunk supplies the chunk whose name becomes the toolbar title and whose model becomes
 * the data provider.
 */
package com.app.debug.pretty.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.chunk.linker.ChunkLinkers.DefaultLinker
import com.app.debug.pretty.ui.binder.AppInfoBinder
import com.app.debug.pretty.ui.binder.ChunkGroupBinder
import com.app.debug.pretty.ui.binder.PrettyDebugItemBinder
import com.app.debug.pretty.ui.binder.TitleBinder
import com.app.debug.repo.DebugRepo
import com.app.debug.spi.model.ChunkGroup
import com.app.main.R
import com.google.android.material.appbar.AppBarLayout
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.MultiTypePool

abstract class DebugBaseFragment<T : AbstractDebugChunk, D : DebugRepo> : Fragment(), PrettyDebugUi {
  /**
   * Assigned in onCreate; because it is lateinit, reading it before then throws.
   */
  private lateinit var mUI: PrettyDebugLayout
  var mDataProvider: D? = null
  var mRecyclerView: RecyclerView? = null
  var mFixHeader: ViewGroup? = null
  /**
   * Shared by the RecyclerView in initScrollingView and by ChunkGroupBinder from construction. The
   * binder keeps the pool object it was given in init, so assigning a new pool here later does not
   * reach it.
   */
  var viewPool = RecyclerView.RecycledViewPool()
    set(value) {
      field = value
    }

  val typePool = MultiTypePool()
  var mCurChunk: T? = null
  val multiAdapter = MultiTypeAdapter(emptyList(), typePool)

  /**
   * Binders are chosen by item class: String items become titles, ChunkGroup items become nested
   * groups that reuse this same type pool and view pool, AbstractDebugChunk items become single
   * entries, and Pair items become app info rows.
   */
  init {
    typePool.register(String::class.java, TitleBinder(), DefaultLinker)
    typePool.register(ChunkGroup::class.java, ChunkGroupBinder(viewPool, typePool), DefaultLinker)
    typePool.register(AbstractDebugChunk::class.java, PrettyDebugItemBinder(), DefaultLinker)
    typePool.register(Pair::class.java, AppInfoBinder(), DefaultLinker)
  }

  open fun fetchData() {

  }

  /**
   * A null list becomes an empty one, so the adapter is cleared rather than left showing old
   * items; notifyDataSetChanged then rebinds every row.
   */
  fun setDatas(list: List<*>?) {
    multiAdapter.items = list ?: arrayListOf<Any>()
    multiAdapter.notifyDataSetChanged()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mUI = PrettyDebugLayout(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(mUI.layoutId, container, false)
    mUI.bindViews(view)
    mFixHeader = mUI.fixHeader
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    fetchData()
  }

  /**
   * Call this before the toolbar is set up, since setPrettyTitle reads mCurChunk; a null chunk
   * also clears mDataProvider.
   */
  fun setMatchChunk(mCurChunk: AbstractDebugChunk?) {
    this.mCurChunk = mCurChunk as T?
    this.mDataProvider = mCurChunk?.model as D?
  }

  override fun providerToolbarLayout(): Int = R.layout.view_zt_pretty_debug_toolbar

  override fun providerCollapseViewLayout(): Int = 0

  override fun providerScrollingLayout(): Int = R.layout.view_zt_pretty_debug_scrolling

  override fun providerBottomBehaviorLayout(): Int = 0


  override fun initToolbar(inflated: View) {
    val mTitle: TextView? = inflated.findViewById(R.id.txtTitle)
    mTitle?.text = setPrettyTitle()

    inflated.findViewById<View>(R.id.btnBack)?.setOnClickListener {
      activity?.onBackPressed()
    }
  }

  override fun setPrettyTitle(): String = mCurChunk?.getName() ?: ""

  override fun initCollapse(inflated: View) {

  }

  /**
   * Looks up the view with id mScrollingView inside the inflated scrolling layout; if it is
   * missing, the safe calls skip every setup step below.
   */
  override fun initScrollingView(mScrollingView: View) {
    mRecyclerView = mScrollingView.findViewById(R.id.mScrollingView)
    mRecyclerView?.layoutManager = LinearLayoutManager(context)
    mRecyclerView?.setRecycledViewPool(viewPool)
    mRecyclerView?.adapter = multiAdapter
  }

  override fun initBottom(inflated: View) {

  }


  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setupScrollFlags(params: AppBarLayout.LayoutParams) {
    return super.setupScrollFlags(params)
  }
}
