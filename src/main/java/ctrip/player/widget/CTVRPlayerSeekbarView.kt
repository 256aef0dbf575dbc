package ctrip.player.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The progress bar of the VR player: played and buffered parts, dragged to seek.
 */
class CTVRPlayerSeekbarView(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
