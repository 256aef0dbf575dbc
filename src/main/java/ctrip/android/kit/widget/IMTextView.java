package ctrip.android.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the IM pages.
 */
public class IMTextView extends TextView {

    public IMTextView(Context context) {
        super(context);
    }

    public IMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enables or disables the view and shows its text in the given colour (a disabled button is
     * greyed this way).
     */
    public void setEnabled(boolean enabled, int textColor) {
        setEnabled(enabled);
        setTextColor(textColor);
    }
}
