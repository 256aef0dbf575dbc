/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facekit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Progress line with a message. */
public class ProgressView extends TextView {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessage(String message) {
        setText(message);
    }
}
