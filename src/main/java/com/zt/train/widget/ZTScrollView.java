/*
 * A ScrollView that passes each scroll position change to one optional listener. Both methods
 * first ask ASMUtils for a dispatcher; when one is returned, they hand it their arguments and
 * return without running their own body.
 */
package com.zt.train.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import hotfix.patch.dispatcher.ASMUtils;

public class ZTScrollView extends ScrollView
{

	/**
	 * Null until setOnScrollListener is called. Only one listener is held, so a later call
	 * replaces the earlier one.
	 */
	private OnScrollListener scrollListener;

	public ZTScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ZTScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ZTScrollView(Context context)
	{
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		// When a dispatcher is returned, the four offsets are boxed and passed to it, and neither
		// the superclass handling nor the listener runs.
		if (ASMUtils.getInterface("", 2) != null) {
			 ASMUtils.getInterface("", 2).accessDispatch(2, new Object[] { new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt) }, this);return;
		}
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
		{
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	public void setOnScrollListener(OnScrollListener scrollListener)
	{
		if (ASMUtils.getInterface("", 1) != null) {
			ASMUtils.getInterface("", 1).accessDispatch(1, new Object[] { scrollListener }, this);return;
		}
		this.scrollListener = scrollListener;
	}

	/**
	 * 滚动监听接口
	 * 
	 */
	public interface OnScrollListener
	{
		/**
		 * Receives the new horizontal and vertical scroll offsets, then the previous ones.
		 */
		void onScroll(int l, int t, int oldl, int oldt);
	}

}
