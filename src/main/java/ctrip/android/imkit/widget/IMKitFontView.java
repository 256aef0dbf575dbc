package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import ctrip.android.kit.widget.IMTextView;

/**
 * Shows one glyph of the chat kit's icon font, chosen by its code (see IconFontUtil). The font is
 * read from assets/fonts/imkit_iconfont.ttf when the app ships it; without it the code is drawn
 * with the default font.
 */
public class IMKitFontView extends IMTextView {
    private static final String FONT_ASSET = "fonts/imkit_iconfont.ttf";
    private static Typeface iconFont;
    private static boolean fontLoaded;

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
        synchronized (IMKitFontView.class) {
            if (!fontLoaded) {
                fontLoaded = true;
                try {
                    iconFont = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
                } catch (RuntimeException e) {
                    iconFont = null;
                }
            }
        }
        if (iconFont != null) {
            setTypeface(iconFont);
        }
    }

    public void setCode(String code) {
        setText(code);
    }
}
