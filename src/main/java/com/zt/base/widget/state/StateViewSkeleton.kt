/*
 * Skeleton panel that shows a vertical list backed by StateSkeletonAdapter, which receives the
 * item count and the row layout. Construction inflates the layout, attaches the adapter and then
 * starts the adapter's breathing animation, in that order. Detaching from the window cancels that
 * animation.
 */
package com.zt.base.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zt.base.R
import com.zt.base.utils.SYLog
import com.zt.base.widget.adapter.StateSkeletonAdapter

import kotlin.jvm.JvmOverloads

class StateViewSkeleton @JvmOverloads constructor(
        context: Context,
        skeletonCount: Int,
        skeletonItemLayoutResId: Int,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so the adapter
         * exists before init binds it.
         */
        private val skeletonAdapter = StateSkeletonAdapter(context, skeletonCount, skeletonItemLayoutResId)

        init {
            View.inflate(context, R.layout.base_state_view_skeleton, this)
            bindSkeletonView()
            startSkeletonBreathAnim()
        }

        private fun bindSkeletonView() {
            this.findViewById<RecyclerView>(R.id.state_skeleton_recycler_view).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = skeletonAdapter
                skeletonAdapter.notifyDataSetChanged()
            }
        }

        private fun startSkeletonBreathAnim() {
            skeletonAdapter.breathAnim.start()
        }

        private fun cancelAnim(){
                   try {
                       skeletonAdapter.breathAnim.cancel()
                       SYLog.d("StateViewSkeleton", "anim.cancel")
                   }catch (e: Exception){
                        // ignored
                   }
          }

        /**
         * The animation is cancelled before the superclass detach, and any exception from the
         * cancel is swallowed so that detaching still completes.
         */
        override fun onDetachedFromWindow() {
           cancelAnim()
           super.onDetachedFromWindow()
        }
}
