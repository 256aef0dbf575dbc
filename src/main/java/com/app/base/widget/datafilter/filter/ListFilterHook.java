package com.app.base.widget.datafilter.filter;

/**
 * A filter a list page applies to its items of type T by the menu entries of type I picked. No caller calls it yet.
 */
public interface ListFilterHook<T, I> {
}
