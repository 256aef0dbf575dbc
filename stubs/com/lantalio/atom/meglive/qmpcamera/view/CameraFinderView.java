/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.qmpcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Viewfinder overlay; holds the page type and tip it shows. */
public class CameraFinderView extends View {

    private String pageType;
    private String tipMsg;

    public CameraFinderView(Context context) {
        super(context);
    }

    public CameraFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageTypeInfo(String pageType, String tipMsg) {
        this.pageType = pageType;
        this.tipMsg = tipMsg;
        invalidate();
    }
}
