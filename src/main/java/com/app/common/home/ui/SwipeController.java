/*
 * Contract for a horizontal swipe controller: feed it movement deltas and touch events, then query
 * its offset, position, target and drag state.
 */
package com.app.common.home.ui;

import android.view.MotionEvent;

/**
 * 左右滑动效果控制接口
 */
public interface SwipeController {

	void move(float delta);

	void start();

	boolean onTouch(MotionEvent event);

	int getOffset();

	int getPosition();

	int getTarget();

	int getState();

	boolean isDragging();

	boolean canScroll();

	boolean isSettling();

	void reset();

}
