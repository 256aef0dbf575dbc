/*
 * Draws a filled rounded rectangle covering the whole view, with a black drop shadow centered
 * under it. The fill color, shadow opacity and corner radius come from setters and are read on
 * each draw.
 */
package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ShadowView extends View {

    private final int shadow = 10;

    /**
     * Shadow opacity as a percent, from 0 to 100, converted to an alpha byte in onDraw.
     */
    private int alpha = 100; // 对应阴影的透明度 like 55 ,75, 90,

    private int bgColor = 0xffffffff;

    private int shadowRadius;


    public ShadowView(Context context) {
        super(context);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(47170);
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int bgColor = this.bgColor;
        if (bgColor == -1) {
            bgColor = 0xffffffff;
        }
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        // The percent is scaled to an alpha byte: 100 gives 255, and 55 gives 140 (0.55 x 255 =
        // 140.25, truncated). The blur radius is the fixed 10, with no offset.
        paint.setShadowLayer(shadow, 0, 0, Color.argb((int) ((float) alpha / 100 * 255), 0, 0, 0));
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, shadowRadius, shadowRadius, paint);
        AppMethodBeat.o(47170);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setShadowAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Corner radius in pixels; the default 0 draws square corners. The setters do not redraw, so
     * new values appear on the next draw.
     */
    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }
}
