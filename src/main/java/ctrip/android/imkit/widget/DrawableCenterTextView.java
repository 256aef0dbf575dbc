/*
 * Centers a left compound drawable and the text together by shifting the canvas before the normal
 * TextView drawing. The shift is half the space left after the text width, the drawable's
 * intrinsic width and the drawable padding. For example, a 300px view with 120px of text, a 24px
 * icon and 6px of padding moves right by 75px.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.kit.widget.IMTextView;

public class DrawableCenterTextView extends IMTextView {
    public DrawableCenterTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(47332);
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null) {
            // Index 0 is the left drawable; when it is absent, drawing is unchanged.
            Drawable drawable = compoundDrawables[0];
            if (drawable != null) {
                float measureText = getPaint().measureText(getText().toString());
                int compoundDrawablePadding = getCompoundDrawablePadding();
                // Shift the canvas so the left drawable and the text are centered together
                float contentWidth = measureText + drawable.getIntrinsicWidth() + compoundDrawablePadding;
                canvas.translate((getWidth() - contentWidth) / 2.0f, 0.0f);
            }
        }
        super.onDraw(canvas);
        AppMethodBeat.o(47332);
    }

    public DrawableCenterTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }
}
