/*
 * Lists debug items from the attached data provider and lets the user narrow them with a text
 * search and with one preset filter picked from a popup. onCreate attaches the provider and wraps
 * it in a SearchViewHelper, whose model does the matching. providerToolbarLayout chooses the
 * search toolbar and collects the presets only when that model reports data, and initToolbar wires
 * the search view and builds the popup from those presets. fetchData loads the full list, and
 * filterList rebuilds the shown list from that copy and remembers the query and preset, so a
 * reload reapplies them.
 */
package com.app.debug.business.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.base.util.isNotEmptyText
import com.app.debug.business.fragment.helper.SearchViewHelper
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.ModelMarker
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.main.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch

/**
 * 带有搜索和强筛选功能的界面基类
 */
abstract class DebugCommonFragment<M : ModelMarker, D : FragmentView<M>> :
    DebugBaseFragment<AbstractDebugChunk, D>() {
    var mSearchViewHelp: SearchViewHelper? = null
    /**
     * Unfiltered result of the last load; filterList always starts from this, so filters never
     * stack on an already filtered list.
     */
    var providerList: List<Any>? = null
    var mFilterStr: String? = null
    /**
     * Preset chosen in the popup; null, or an empty first, means no preset is applied.
     */
    var mPreparePair: Pair<String,List<String>>? = null

    // 预准备的筛选项
    var prePrepareCol: List<Pair<String, List<String>>>? = null
    private var txtFilter:TextView?=null
    internal var mPopupWindow: PopupWindow?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataProvider?.attachFragment(this, arguments)
        mSearchViewHelp = SearchViewHelper(mDataProvider)
    }
    override fun fetchData() {
        lifecycleScope.launch {
            // The load runs in a coroutine tied to the fragment lifecycle, and its result is cast
            // unchecked to List<Any>.
            providerList = mDataProvider?.loadItems(this@DebugCommonFragment) as List<Any>?
            if (mSearchViewHelp?.getModel()!=null)
                // When a search model exists, the stored query and preset are reapplied to the
                // fresh load; otherwise the list is shown as loaded.
                filterList()
            else setDatas(providerList)
        }
    }
     fun filterList(
        query: String? = mFilterStr,
        prepare: Pair<String, List<String>>? = mPreparePair
    ) {
        mFilterStr = query
        mPreparePair=prepare
        if (prepare!=null) txtFilter?.text="筛选:${prepare.first}" else txtFilter?.text="筛选"
        var list = providerList
        if (query.isNotEmptyText()) {
            // mFilterStr was just set to query, so this filters by the new query.
            list = mSearchViewHelp?.getModel()?.queryItems(mFilterStr, list)
        }
        if(mPreparePair?.first.isNotEmptyText()){
            list=mSearchViewHelp?.getModel()?.combineItems(mPreparePair,list)
        }
        // If providerList or a filter step yields null, nothing is set and the previous list stays
        // on screen.
        list?.let {
            setDatas(list)
        }
    }

    override fun initToolbar(inflated: View) {
        super.initToolbar(inflated)
        val sv = inflated.findViewById<SearchView>(R.id.searchView)
        sv?.apply {
            mSearchViewHelp?.initSearchView(this) {
               // A search change passes null as the preset, so typing clears any popup choice and
               // resets the label to 筛选.
               filterList(it, null)
            }
        }
        txtFilter=inflated.findViewById<TextView>(R.id.txtFilter)
        // prePrepareCol is filled only in providerToolbarLayout; when it is null or empty here,
        // the label keeps its layout visibility and no popup is built.
        if(!prePrepareCol.isNullOrEmpty()){
            txtFilter?.visibility=View.VISIBLE
            txtFilter?.text="筛选"
            val popupWindow = PopupWindow(inflated.context)
            // 设置外部可触摸及是否可以获取焦点
            popupWindow.isOutsideTouchable=true
            popupWindow.isFocusable = true
            // 设置是否可以响应触摸事件
            popupWindow.isTouchable = true
            // 设置宽度为wrap_content
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // 设置高度为wrap_content
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val obj=RecyclerView(inflated.context).apply {
                setBackgroundResource(R.drawable.bg_white_oval_10)
                layoutManager=LinearLayoutManager(inflated.context)
                adapter=object : RecyclerView.Adapter<PopViewHolder>(){
                    override fun getItemCount(): Int {
                        return if(prePrepareCol!=null){
                            // One extra row for 全部 at position 0, so presets sit at position-1: 3
                            // presets give 4 rows, and row 2 shows preset index 1.
                            prePrepareCol!!.size+1
                        }else 0
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopViewHolder {
                        return PopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.popup_item_text,parent,false))
                    }

                    override fun onBindViewHolder(holder: PopViewHolder, position: Int) {
                        holder.itemView.findViewById<TextView>(R.id.text).apply {
                            if( position==0){
                                text="全部"
                                setOnClickListener {
                                    mPopupWindow?.dismiss()
                                    // Clearing the preset keeps the current search query.
                                    filterList(prepare = null)
                                }
                            }else {
                                val pos=position-1
                                text=prePrepareCol!![pos].first
                                setOnClickListener {
                                    mPopupWindow?.dismiss()
                                    filterList(prepare = prePrepareCol!![pos])
                                }
                            }
                        }
                    }

                }
            }
            // 设置PopupWindow的内容视图
            popupWindow.contentView = obj
            //此为透明背景
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.mPopupWindow=popupWindow
            txtFilter?.setOnClickListener {
                // Opens the popup under the label only when it is not already showing; if no popup
                // was built, the safe call does nothing.
                if(mPopupWindow==null || mPopupWindow?.isShowing != true)
                mPopupWindow?.showAsDropDown(txtFilter!!)
            }
        }
    }

    override fun providerToolbarLayout(): Int {
        var hasSearch = false
        mSearchViewHelp?.apply {
            // The search toolbar is chosen only when the model exists and reports data; otherwise
            // the base layout is returned and prePrepareCol is left unchanged.
            hasSearch = getModel()?.hasData()==true
        }
        if (hasSearch) {
            prePrepareCol= mSearchViewHelp?.getModel()?.getPairs()
            return R.layout.view_zt_pretty_debug_toolbar_search }
        return super.providerToolbarLayout()
    }
    class PopViewHolder(targetView: View):RecyclerView.ViewHolder(targetView)
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The body is empty, so the given layout params are not changed here.
     */
    override fun setupScrollFlags(lp: AppBarLayout.LayoutParams) {
    }
}
