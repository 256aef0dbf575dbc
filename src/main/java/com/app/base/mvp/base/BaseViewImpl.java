package com.app.base.mvp.base;

/**
 * Base of the views of a contract that stand apart from their screen; each subclass says what it shows.
 */
public abstract class BaseViewImpl implements IBaseContract.View {
}
