package com.zt.base.refresh.ultraptr;

/** Told which way a list is scrolled by the user. */
public interface OnPtrZTScrollListener {

    void onScrollUp();

    void onScrollDown();
}
