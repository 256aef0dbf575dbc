package com.app.common.home.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypePool;
import me.drakeet.multitype.TypePool;

/**
 * Base of the home and order lists: one type pool that binders are registered into (each item
 * class drawn by one binder), a shared view pool, and the layout manager and decoration the list
 * is set up with. Subclasses build their MultiTypeAdapter on the type pool.
 */
public abstract class HomeBaseAdapter {
    private final TypePool typePool = new MultiTypePool();
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public abstract MultiTypeAdapter getAdapter();

    public TypePool getTypePool() {
        return typePool;
    }

    public TypePool createTypePool() {
        return typePool;
    }

    public RecyclerView.RecycledViewPool viewPool() {
        return viewPool;
    }

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        typePool.register(clazz, binder, (position, item) -> 0);
    }

    public <T> void registerBinder(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    /**
     * The subclass's own layout manager when it gives one without a context, else a vertical list.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        RecyclerView.LayoutManager manager = createLayoutManager();
        return manager != null ? manager : new LinearLayoutManager(context);
    }

    /**
     * For subclasses whose layout manager needs no context.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
