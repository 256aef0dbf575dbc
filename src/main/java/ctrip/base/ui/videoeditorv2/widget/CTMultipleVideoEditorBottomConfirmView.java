/*
 * Horizontal bar with two text buttons, cancel then confirm, that pass taps to the one listener
 * set through setBottomMenuClickListener.
 */
package ctrip.base.ui.videoeditorv2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 编辑页底部的关闭与确定按钮
 */
public class CTMultipleVideoEditorBottomConfirmView extends LinearLayout {
    private OnBottomMenuClickListener listener;

    public interface OnBottomMenuClickListener {
        void onBottomCloseBtnClick();

        void onBottomConfirmBtnClick();
    }

    public CTMultipleVideoEditorBottomConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView close = button(context, "取消");
        TextView confirm = button(context, "确定");
        // Width 0 with weight 1 on each button splits the bar into two equal halves, whatever the
        // text length.
        addView(close, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Taps before a listener is set are ignored. The listener is read at tap time, so it can
        // be swapped later without rebinding.
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomCloseBtnClick();
            }
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomConfirmBtnClick();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, so a density of 3 gives 36 px; the cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Null is allowed and turns both buttons into no-ops.
     */
    public void setBottomMenuClickListener(OnBottomMenuClickListener listener) {
        this.listener = listener;
    }
}
