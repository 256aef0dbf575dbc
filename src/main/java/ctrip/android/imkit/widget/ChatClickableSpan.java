package ctrip.android.imkit.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable part of a chat text: it runs the given listener and keeps the text's own colour
 * unless one is set.
 */
public class ChatClickableSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private int color;
    private boolean underline;

    public ChatClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    public ChatClickableSpan(View.OnClickListener listener, int color, boolean underline) {
        this.listener = listener;
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(underline);
    }
}
