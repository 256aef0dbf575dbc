/*
 * On losing focus, builds an input event for the field through UbtCollectUtils and hands it to
 * UbtCollectManager. A field detected as a password marks the event private and sends an empty
 * text instead of what was typed.
 */
package ctrip.foundation.collect.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ctrip.foundation.collect.UbtCollectEvent;
import ctrip.foundation.collect.UbtCollectManager;
import ctrip.foundation.collect.UbtCollectUtils;

/**
 * An EditText that reports text input when it loses focus. Password fields report no text.
 */
public class UbtCollectableEditText extends AppCompatEditText {

    public UbtCollectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The view's own focus handling runs first, before the event is built.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            UbtCollectEvent event = UbtCollectUtils.generateBaseUbtCollectEvent(this, UbtCollectEvent.CollectEventType.INPUT_TEXT);
            // A null event means UbtCollectUtils produced nothing for this view, and nothing is
            // sent.
            if (event != null) {
                int inputType = getInputType();
                // Counts as a password when the text password variation bit is set, or when the
                // class is number and the variation is number password.
                boolean password = (inputType & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0
                        || ((inputType & android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_NUMBER
                        && (inputType & android.text.InputType.TYPE_MASK_VARIATION) == android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                event.setPrivate(password);
                event.setText(password ? "" : String.valueOf(getText()));
                UbtCollectManager.getInstance().emitEvent(event);
            }
        }
    }
}
