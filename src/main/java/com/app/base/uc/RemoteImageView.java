package com.app.base.uc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ctrip.business.imageloader.CtripImageLoader;

/**
 * An image view that shows a picture from a url, loaded through the shared image loader.
 */
public class RemoteImageView extends AppCompatImageView {

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the picture at url into this view. */
    public void setImage(String url) {
        CtripImageLoader.getInstance().displayImage(url, this);
    }
}
