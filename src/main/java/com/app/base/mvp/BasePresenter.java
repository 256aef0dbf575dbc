package com.app.base.mvp;

/**
 * Common type of the presenters of the MVP contracts.
 */
public interface BasePresenter {
}
