/*
 * Turns taps on ClickableSpans inside a chat TextView into span clicks, and reports every other
 * touch as unhandled. getInstance hands out one lazily made instance shared by all text views.
 * onTouchEvent maps the touch point to a character offset through the view's Layout and looks up
 * links at that offset.
 */
package ctrip.android.imkit.widget.chat;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link handling for chat texts: a tap on a link runs it; a touch elsewhere is left to the text
 * view, so the row's long press still works.
 */
public class LinkTextViewMovementMethod extends LinkMovementMethod {
    /**
     * Made on the first getInstance call and reused for every text view after that.
     */
    private static LinkTextViewMovementMethod instance;

    public static LinkTextViewMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTextViewMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Only down and up are examined; moves, cancels and other actions fall through to false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, e.g. x=40 with 12 px left padding and no scroll gives layout x=28.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            // The Layout is null before the view is laid out, so no offset can be found and the
            // touch is declined.
            if (widget.getLayout() == null) {
                return false;
            }
            int line = widget.getLayout().getLineForVertical(y);
            int off = widget.getLayout().getOffsetForHorizontal(line, x);
            // A zero-width range returns the spans covering that character; when links overlap
            // only the first one runs.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            // Returning true on the down over a link claims the touch, but the click itself fires
            // only on the up.
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            return true;
        }
        return false;
    }
}
