package com.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A custom view that sets itself up in one place, called from each of its constructors.
 */
public interface IZTView {
    void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr);
}
