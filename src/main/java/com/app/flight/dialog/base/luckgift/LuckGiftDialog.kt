/*
 * Lottery-lamp dialog: a 3x3 grid whose eight outer cells light up in turn before the highlight
 * stops on the won reward. bindWelfare loads the items and starts the animation. Each frame moves
 * the highlight by notifying the old and new cells. The end handler lights every won item and, 500
 * ms later, reports the winners through DelayedWinNotifier. The items list is shared by the
 * adapter, the animation and the notifier, and createContentView must run before bindWelfare.
 */
package com.app.flight.dialog.base.luckgift

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.ImageLoader
import com.app.flight.dialog.base.BaseDialog
import com.app.flight.inland.model.FlightWelfareGiftResponse
import com.app.flight.inland.uc.dialog.luckgift.binder.LuckGiftCardBinder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class LuckGiftDialog(context: Context, themeResId: Int) : BaseDialog(context, themeResId) {

    interface WinListCallback {
        fun onWinListReady(winRewards: List<FlightWelfareGiftResponse.WelfareModel>)
    }

    var listener: WinListCallback? = null
    private lateinit var ivRedPackageBgBackend: ImageView
    private lateinit var ivClose: ImageView
    private var animator: ValueAnimator? = null
    /**
     * Maps a ring step (0–7) to an adapter position in the grid.
     */
    val cellOrder = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)    // clockwise order of the outer cells; the centre cell (4) is skipped
    /**
     * With three columns, the nine items form a 3x3 grid and position 4 is the centre.
     */
    private val layoutManager = GridLayoutManager(context, 3)
    private var recyclerView: RecyclerView? = null
    /**
     * The adapter holds this same list. It is changed in place and refreshed through notify calls,
     * and DelayedWinNotifier also reads it.
     */
    internal val items = Items()
    private val adapter: MultiTypeAdapter = MultiTypeAdapter().apply {
        setItems(items)
        register(FlightWelfareGiftResponse.WelfareModel::class.java, LuckGiftCardBinder())
    }

    override fun bindListeners() {
        AppMethodBeat.i(51636)
        ivClose.setOnClickListener {
            dismiss()
        }
        AppMethodBeat.o(51636)
    }

    override fun createContentView(): View {
        AppMethodBeat.i(51631)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_activity_luck_gift_lamp, null, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = this@LuckGiftDialog.layoutManager
            adapter = this@LuckGiftDialog.adapter
            itemAnimator = DefaultItemAnimator()
            recyclerView = this
        }
            ivRedPackageBgBackend = view.findViewById<ImageView>(R.id.iv_red_package_bg_backend)
            ImageLoader.displayWithGlide(view.context,ivRedPackageBgBackend, "https://images.cdn.example/flight/bg_dialog_luck_gift_lamp_main.webp")
            // It must be assigned here because bindListeners runs right after this method and uses
            // it.
            ivClose = view.findViewById<ImageView>(R.id.iv_close)

        AppMethodBeat.o(51631)
        return view
    }

    fun bindWelfare(data: FlightWelfareGiftResponse) {
        AppMethodBeat.i(51642)
        data.welfare.apply {
            // Puts a placeholder at position 4 so it lands in the grid centre. welfare needs at
            // least four entries or the insert throws. The insert changes data.welfare itself, so
            // each call adds one more placeholder.
            add(4, FlightWelfareGiftResponse.WelfareModel().apply {
                icon = "https://images.cdn.example/ios/list/pop/list_btn@3x.png"
            })
        }
        items.clear()
        items.addAll(data.welfare)
        adapter.notifyDataSetChanged()
        startAnim()
        AppMethodBeat.o(51642)
    }

    fun startAnim() {
        AppMethodBeat.i(51684)
        // Holds the ring step lit in the previous frame; the end handler also uses it to clear the
        // last lit cell.
        var lastIndex = 0
        var targetIndex = items.indexOfFirst {
            (it as FlightWelfareGiftResponse.WelfareModel).won
        }
        // Converts the won item's adapter position to its ring step, e.g. position 5 gives step 3.
        // If nothing is won, or only the centre is, the step is -1.
        targetIndex = cellOrder.indexOf(targetIndex)

        // Runs two full laps (16 steps) plus the target step. With step 3 the value goes from 0 to
        // 19 and stops at 19 % 8 = 3, which is position 5. With -1 it ends at 15, which is step 7.
        animator = ValueAnimator.ofFloat(
            0f,
            targetIndex + 8 * 2f
        ).apply {
            startDelay = 400
            duration = 3000L
            animatedFraction.toDouble()
            this.addUpdateListener {
                // The integer part of the value, modulo 8, is the current ring step, and several
                // frames can share a step.
                val index = (it.animatedValue as Float).toInt() % 8
                // Sends payload false to the previous cell and true to the current one, so only
                // those two positions rebind.
                adapter.notifyItemChanged(cellOrder[lastIndex], false)
                adapter.notifyItemChanged(cellOrder[index], true)
                lastIndex = index
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    AppMethodBeat.i(50888)

                    AppMethodBeat.o(50888)
                }

                override fun onAnimationEnd(animator: Animator) {
                    AppMethodBeat.i(50876)
                    // Clears the highlight left by the last frame before the final state is set.
                    adapter.notifyItemChanged(cellOrder[lastIndex], false)
                    items.forEach { item ->
                        item as FlightWelfareGiftResponse.WelfareModel
                        // The lit state now follows the won flag, so the winners stay highlighted
                        // after the full refresh.
                        item.light = item.won
                    }
                    adapter.notifyDataSetChanged()
                    // Winners are reported 500 ms later on the RecyclerView's handler. Nothing is
                    // posted if the view was never created.
                    recyclerView?.postDelayed(DelayedWinNotifier(this@LuckGiftDialog), 500)
                    AppMethodBeat.o(50876)
                }

                override fun onAnimationCancel(animator: Animator) {
                    AppMethodBeat.i(50883)

                    AppMethodBeat.o(50883)
                }

                override fun onAnimationRepeat(animator: Animator) {
                    AppMethodBeat.i(50857)

                    AppMethodBeat.o(50857)
                }

            })
        }
        animator?.start()
        AppMethodBeat.o(51684)
    }

    override fun onDetachedFromWindow() {
        AppMethodBeat.i(51650)
        animator?.let {
            if (it.isRunning) {
                // ValueAnimator.cancel also calls onAnimationEnd, so the final lit state and the
                // delayed notifier still run.
                it.cancel()
            }
        }

        super.onDetachedFromWindow()
        AppMethodBeat.o(51650)
    }
}
