/*
 * Sets markup with a font tag and a del tag on a ZTTextView, then inspects the resulting Spanned.
 * The tags are gone from the text. The font tag yields a dp size span and a typeface span over its
 * three characters, and del yields a strike-through span that starts right after them.
 */
package com.app.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import com.app.base.widget.span.TypefacePathMap;
import com.app.base.widget.span.ZTTypefaceSpan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ZTTextView draws markup formatted: a font tag's size in dp, its face from the packed fonts, del struck through. */
@RunWith(RobolectricTestRunner.class)
public class ZTTextViewTest {

    @Test
    public void fontTagSizeAndFaceAndDelAreDrawn() {
        ZTTextView view = new ZTTextView(RuntimeEnvironment.getApplication());
        view.setText("<font size='14' face='zx_regular'>¥74</font><del>原价</del>");
        Spanned text = (Spanned) view.getText();
        assertEquals("¥74原价", text.toString());

        // The font tag covers "¥74", characters 0 to 3; its size span must be in dip and must end
        // at 3.
        AbsoluteSizeSpan size = text.getSpans(0, 3, AbsoluteSizeSpan.class)[0];
        assertEquals(14, size.getSize());
        assertTrue(size.getDip());
        assertEquals(3, text.getSpanEnd(size));

        ZTTypefaceSpan face = text.getSpans(0, 3, ZTTypefaceSpan.class)[0];
        TextPaint paint = new TextPaint();
        face.updateDrawState(paint);
        assertNotNull(TypefacePathMap.INSTANCE.getTypeface("zx_regular"));
        // Applying the span to a fresh paint must set the very Typeface object the map returns,
        // checked by identity.
        assertSame(TypefacePathMap.INSTANCE.getTypeface("zx_regular"), paint.getTypeface());

        // Characters 3 to 5 are 原价; the strike span must begin at 3, where the font text ends.
        StrikethroughSpan del = text.getSpans(3, 5, StrikethroughSpan.class)[0];
        assertEquals(3, text.getSpanStart(del));
    }
}
