package ctrip.android.adlib.nativead.view.ripple;

import android.content.Context;
import android.view.View;

/**
 * Draws a ripple where the finger touches.
 */
public class FingerRippleView extends View {
}
