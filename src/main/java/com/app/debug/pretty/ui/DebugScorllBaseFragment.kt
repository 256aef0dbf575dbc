/*
 * Shows a debug detail screen whose scrolling area holds a single view built by the subclass
 * instead of a list. onCreate builds PrettyDebugLayout with this fragment, onCreateView inflates
 * and binds it, and onViewCreated calls fetchData. initScrollingView finds the container and adds
 * whatever createScrollView returns.
 */
package com.app.debug.pretty.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.repo.DebugRepo
import com.app.main.R
import com.google.android.material.appbar.AppBarLayout

abstract class DebugScorllBaseFragment<T : AbstractDebugChunk, D : DebugRepo> : Fragment(), PrettyDebugUi {
  private lateinit var mUI: PrettyDebugLayout
  var mDataProvider: D? = null
  var mCurChunk: T? = null
  var mFixHeader: ViewGroup? = null
  var mViewGroup: ViewGroup? = null

  open fun fetchData() {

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
   * Sets the chunk that setPrettyTitle reads and takes the data provider from that chunk's model;
   * call it before the toolbar is set up so the title shows.
   */
  fun setMatchChunk(mCurChunk: AbstractDebugChunk?) {
    this.mCurChunk = mCurChunk as T?
    this.mDataProvider = mCurChunk?.model as D?
  }

  override fun providerToolbarLayout(): Int = R.layout.view_zt_pretty_debug_toolbar

  override fun providerCollapseViewLayout(): Int = 0

  override fun providerScrollingLayout(): Int = R.layout.view_zt_pretty_debug_scrolling_nv

  override fun providerBottomBehaviorLayout(): Int = 0

  /**
   * These lookups are non-null, so the toolbar layout must contain txtTitle and btnBack, or this
   * throws.
   */
  override fun initToolbar(inflated: View) {
    val mTitle: TextView = inflated.findViewById(R.id.txtTitle)
    mTitle.text = setPrettyTitle()

    inflated.findViewById<View>(R.id.btnBack).setOnClickListener {
      activity?.onBackPressed()
    }
  }

  override fun setPrettyTitle(): String = mCurChunk?.getName() ?: ""

  override fun initCollapse(inflated: View) {

  }

  override fun initScrollingView(mScrollingView: View) {
    mViewGroup = mScrollingView.findViewById(R.id.mScrollingView)
    val inflater = LayoutInflater.from(context)
    // Nothing is added when createScrollView returns null or when the container was not found.
    createScrollView(inflater, mViewGroup)?.let {
      mViewGroup?.addView(it)
    }
  }

  /**
   * The container is passed in as a parent for layout params; return a view that has no parent
   * yet, because addView rejects a child that is already attached.
   */
  abstract fun createScrollView(inflater: LayoutInflater, mViewGroup: ViewGroup?): View?

  override fun initBottom(inflated: View) {

  }


  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setupScrollFlags(params: AppBarLayout.LayoutParams) {
    return super.setupScrollFlags(params)
  }
}
