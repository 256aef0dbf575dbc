package ctrip.base.ui.videoplayer.util;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Gives the player's texts a text appearance; null keeps the one of the layout.
 */
public class CTVideoPlayerTextStyleUtil {
    public static void setTextAppearance(TextView textView, Integer textAppearanceRes) {
        if (textView != null && textAppearanceRes != null) {
            TextViewCompat.setTextAppearance(textView, textAppearanceRes);
        }
    }
}
