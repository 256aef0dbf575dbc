package com.app.common.home.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One tab's views. The view is made when the layout first asks for it, after the holder (and so
 * the subclass's own fields) is fully constructed; subclasses inflate it in whichever of the
 * equivalent create hooks they override and then look up their child views in findViews.
 */
public abstract class BaseTabViewHolder {
    protected final Context context;
    protected final ViewGroup parent;
    public View itemView;
    public View rootView;
    /** The same view as itemView, under the name some holders use. */
    public View view;

    public BaseTabViewHolder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public View getItemView() {
        if (itemView == null) {
            itemView = onCreateView(LayoutInflater.from(context), parent);
            rootView = itemView;
            view = itemView;
            findViews();
            bindViews();
        }
        return itemView;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflateView(inflater, parent);
    }

    public View inflateView(LayoutInflater inflater, ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " inflates no view");
    }

    public void findViews() {
    }

    public void bindViews() {
    }
}
