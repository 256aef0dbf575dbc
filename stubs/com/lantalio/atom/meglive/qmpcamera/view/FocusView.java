/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.qmpcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Focus marker: shown while a focus is running. */
public class FocusView extends View {

    private static final long FOCUS_MILLIS = 800L;
    private boolean focusing;

    public FocusView(Context context) {
        super(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFocusing() {
        return focusing;
    }

    public void beginFocus() {
        focusing = true;
        setVisibility(VISIBLE);
        postDelayed(() -> {
            focusing = false;
            setVisibility(INVISIBLE);
        }, FOCUS_MILLIS);
    }
}
