/*
 * Shows the chat kit's icon font: every constructor sets the typeface, so whatever code setCode
 * puts in as text is drawn as that font's glyph.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.base.widget.span.TypefacePathMap;

import ctrip.android.kit.widget.IMTextView;

/**
 * Shows one glyph of the chat kit's icon font (TypefacePathMap's imkit_new_icon_font), chosen by
 * its code (see IconFontUtil).
 */
public class IMKitFontView extends IMTextView {
    public IMKitFontView(Context context) {
        super(context);
        applyFont(context);
    }

    public IMKitFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public IMKitFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(TypefacePathMap.INSTANCE.getTypeface("imkit_new_icon_font"));
    }

    /**
     * The code is set as ordinary text and draws as a glyph only because of the typeface set at
     * construction.
     */
    public void setCode(String code) {
        setText(code);
    }
}
