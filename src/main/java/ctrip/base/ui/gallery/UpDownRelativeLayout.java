package ctrip.base.ui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of a gallery page, holding its photo, its second image, spinner and error view.
 */
public class UpDownRelativeLayout extends RelativeLayout {

    public UpDownRelativeLayout(Context context) {
        super(context);
    }

    public UpDownRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
