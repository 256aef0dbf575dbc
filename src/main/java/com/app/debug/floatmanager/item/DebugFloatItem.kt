/*
 * Floating item for the debug entry: a padded square image that FloatViewManager places and shows.
 * initLayoutParams puts it near the bottom-right of the screen, createView builds the ImageView,
 * and visibility is a plain flag that the caller sets. OpenDebugClickListener opens
 * ZTPrettyDebugActivity by class name, or shows a toast when the app has no such activity.
 */
package com.app.debug.floatmanager.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.debug.chunk.util.ChunkUtils
import com.app.debug.dokit.core.AbstractFloatView
import com.app.debug.dokit.core.FloatViewConfig
import com.app.debug.pretty.utils.DensityUtils2
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.DeviceUtil

class DebugFloatItem : AbstractFloatView() {
    /**
     * 8 dp converted to pixels once, when the item is constructed, and applied to all four sides
     * of the image.
     */
    val padding: Int = DensityUtils2.dp2px(8)
    private var visible: Boolean = false

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible(): Boolean {
        return this.visible
    }

    override fun initLayoutParams(config: FloatViewConfig?) {
        AppMethodBeat.i(128346)
        // X is the screen width minus 50 dp and Y is the screen height minus 300 dp. For example,
        // on a 1080-pixel-wide screen where dp2px(50) gives 150, x = 930.
        config?.setX(DeviceUtil.getScreenWidth() - DensityUtils2.dp2px(50))
        config?.setY(DeviceUtil.getScreenHeight() - DensityUtils2.dp2px(300))
        // Width and height are passed as 120 without dp2px, unlike the offsets above.
        config?.setWidth(120)
        config?.setHeight(120)
        AppMethodBeat.o(128346)
    }

    override fun onCreate(context: Context?) {

    }

    override fun createView(context: Context?, parent: FrameLayout?): View {
        AppMethodBeat.i(128339)
        view?.setOnClickListener(OpenDebugClickListener(context))
        val imageView = ImageView(context)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.drawable.debug)
        AppMethodBeat.o(128339)
        return imageView
    }

    override fun onViewCreated(layout: FrameLayout?) {

    }

    class OpenDebugClickListener(
        private val context: Context?
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            AppMethodBeat.i(131845)
            // With a null context the click does nothing.
            context?.let {
                // Because the target is named by a string, queryIntentActivities checks below that
                // it resolves before startActivity is called.
                val intent = Intent().setClassName(it, "com.app.debug.pretty.ui.ZTPrettyDebugActivity")
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (it !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val activities = it.packageManager.queryIntentActivities(intent, 0)
                if (activities.isNotEmpty()) {
                    it.startActivity(intent)
                } else {
                    ChunkUtils.showToast("actNotFound")
                }
            }
            AppMethodBeat.o(131845)
        }
    }
}
