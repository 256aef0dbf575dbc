/*
 * Builds the debug screen on top of ZTPrettyDebugBaseAct, handing all data work to an
 * activity-scoped DebugViewModel and wiring its outputs into views. The view model is initialised
 * before the base layout is built, and it is then asked to fetch and load. Its `contents` list
 * drives a RecyclerView, while its `tops` and `bottoms` lists are rendered by `mBusinessImpl` into
 * the collapse and bottom sections. Those two sections, and the toolbar's right button, do nothing
 * when `mBusinessImpl` is null. Chunks held by ChunkManager are cleared when the screen is
 * destroyed.
 */
package com.app.debug.pretty.ui

import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.pretty.ui.vm.DebugViewModel
import com.app.debug.pretty.utils.DensityUtils2
import com.app.debug.spi.manager.ChunkManager
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder

@Keep
class ZTPrettyDebugActivity : ZTPrettyDebugBaseAct() {

    /**
     * The `viewModels` delegate creates the view model lazily on first access and keeps it for
     * this activity across configuration changes.
     */
    private val viewModel by viewModels<DebugViewModel>()

    override fun setPrettyTitle(): String {
        return "调试中心"
    }

    override fun initContentView() {
        // This runs before super, so `init()` has finished before the base class calls
        // `initPrettyView()`, which issues `fetch()` and `load()`.
        viewModel.init()
        super.initContentView()
    }

    override fun initPrettyView() {
        viewModel.fetch()
        viewModel.load()
    }

    override fun initScrollingView(mScrollingView: View) {
        val recyclerView =
            mScrollingView.findViewById<RecyclerView>(R.id.mScrollingView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter and the recycled view pool come from the view model, so they outlive a
        // recreated activity.
        recyclerView.setRecycledViewPool(viewModel.viewPool)
        recyclerView.setAdapter(viewModel.multiAdapter)
        // The observer is bound to this activity's lifecycle. Each emission replaces the whole
        // item list and triggers a full rebind rather than item-level updates.
        viewModel.contents.observe(this, object : Observer<List<*>> {
            override fun onChanged(t: List<*>) {
                AppMethodBeat.i(131490)
                viewModel.multiAdapter.items = t
                viewModel.multiAdapter?.notifyDataSetChanged()
                AppMethodBeat.o(131490)
            }
        });
    }

    override fun initToolbar(inflated: View) {
        super.initToolbar(inflated)
        val imgToolRight = inflated.findViewById<View>(R.id.imgToolRight)
        imgToolRight?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                AppMethodBeat.i(127735)
                // Clicking does nothing while `mBusinessImpl` is null.
                viewModel.mBusinessImpl?.init(imgToolRight.context)
                AppMethodBeat.o(127735)
            }
        }
    }

    /**
     * The bottom section and the collapse section use the same layout resource.
     */
    override fun providerBottomBehaviorLayout(): Int {
        return R.layout.view_zt_pretty_debug_directinfo
    }

    override fun providerCollapseViewLayout(): Int {
        return R.layout.view_zt_pretty_debug_directinfo
    }

    override fun initCollapse(inflated: View) {
        // The observer is registered only for a LinearLayout and a non-null `mBusinessImpl`.
        // Otherwise the section keeps its inflated layout with no data.
        if (inflated is LinearLayout && viewModel.mBusinessImpl != null) {
            inflated.setPadding(0, DensityUtils2.dp2px(56), 0, 0)
            viewModel.tops.observe(this, object : Observer<List<Pair<String, Pair<String, String>>>> {
                override fun onChanged(t: List<Pair<String, Pair<String, String>>>) {
                    AppMethodBeat.i(140036)
                    viewModel.mBusinessImpl?.renderTops(inflated, t);
                    AppMethodBeat.o(140036)
                }
            })
        }
    }

    override fun initBottom(inflated: View) {
        if (inflated is LinearLayout && viewModel.mBusinessImpl != null) {
            // The drawable is resolved through the context held by FoundationContextHolder rather
            // than through this activity.
            inflated.background = ResourcesCompat.getDrawable(
                FoundationContextHolder.context
                    .getResources(), R.drawable.bg_white_half_oval_bottom, null
            )
            viewModel.bottoms.observe(
                this,
                object : Observer<List<Pair<String, Pair<String, String>>>> {
                    override fun onChanged(t: List<Pair<String, Pair<String, String>>>) {
                        AppMethodBeat.i(140873)
                        viewModel.mBusinessImpl?.renderBottoms(inflated, t)
                        AppMethodBeat.o(140873)
                    }
                })
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy and clears the chunks held by the ChunkManager
        // singleton, so they do not outlive this screen.
        ChunkManager.clearChunks()
    }
}
