package com.app.base;

/**
 * Common type of the views that a presenter reports to.
 */
public interface IBaseView {
}
