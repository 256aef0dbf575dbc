package com.app.base.dialog;

import android.view.View;

/**
 * Builds the page view of a pager for one item of its data.
 */
public abstract class ViewPagerCallBackAdapter {

    public abstract View getView(Object info, int position);
}
