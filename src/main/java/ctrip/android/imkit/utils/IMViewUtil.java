package ctrip.android.imkit.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers of the chat kit.
 */
public class IMViewUtil {

    /**
     * Sets text; with goneWhenEmpty an empty text hides the view, otherwise the view is shown.
     */
    public static void setText(TextView textView, CharSequence text, boolean goneWhenEmpty) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(goneWhenEmpty && TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
