package ctrip.android.adlib.nativead.video;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plays an ad video with the platform MediaPlayer.
 */
public class AdMediaPlayView extends FrameLayout {
}
