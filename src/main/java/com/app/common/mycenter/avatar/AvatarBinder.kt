/*
 * Builds each avatar grid cell in code: a FrameLayout padded 8dp holding a 64dp round image
 * centred inside. The full bind loads the image, sets the selection ring and attaches the click
 * listener. The payload bind redraws only the ring, so a selection change does not reload the
 * picture.
 */
package com.app.common.mycenter.avatar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.widget.RoundImageView
import com.app.common.mycenter.avatar.model.AvatarInfo
import me.drakeet.multitype.ItemViewBinder

/**
 * One cell of the avatar grid: a round avatar, ringed when selected. A tap reports the cell's
 * position and avatar to the listener.
 */
class AvatarBinder(private val onItemClick: (Int, AvatarInfo) -> Unit) :
    ItemViewBinder<AvatarInfo, AvatarBinder.ViewHolder>() {

    class ViewHolder(val container: FrameLayout, val image: RoundImageView) :
        RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val context = parent.context
        val container = FrameLayout(context)
        val padding = AppViewUtil.dp2px(8)
        container.setPadding(padding, padding, padding, padding)
        container.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val size = AppViewUtil.dp2px(64)
        val image = RoundImageView(context)
        val ringWidth = AppViewUtil.dp2px(2)
        /**
         * The 2dp padding keeps the picture inside the view's edge, so the 2dp stroke drawn as
         * background in bindSelected shows as a ring instead of being covered.
         */
        image.setPadding(ringWidth, ringWidth, ringWidth, ringWidth)
        container.addView(image, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        return ViewHolder(container, image)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AvatarInfo) {
        ImageLoader.getInstance().display(holder.image, item.url)
        bindSelected(holder, item.selected)
        holder.container.setOnClickListener {
            // The position is read when the cell is tapped, not when it is bound, so it reflects
            // the holder's position at tap time.
            onItemClick(getPosition(holder), item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AvatarInfo, payloads: List<Any>) {
        // Any non-empty payload, whatever it holds, is taken to mean only the selection changed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            bindSelected(holder, item.selected)
        }
    }

    private fun bindSelected(holder: ViewHolder, selected: Boolean) {
        // Unselected cells get a null background, so a recycled holder that was selected loses its
        // ring.
        holder.image.background = if (selected) {
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(AppViewUtil.dp2px(2), Color.parseColor("#FF5959"))
            }
        } else {
            null
        }
    }
}
