// Stand-in for MultiType 3.x's MultiTypePool: a list-backed TypePool.
package me.drakeet.multitype;

import java.util.ArrayList;
import java.util.List;

public class MultiTypePool implements TypePool {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<Linker<?>> linkers = new ArrayList<>();

    @Override
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder, Linker<T> linker) {
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    @Override
    public int size() {
        return classes.size();
    }

    @Override
    public int firstIndexOf(Class<?> clazz) {
        // Matches the exact class only, unlike MultiType 3.x's MultiTypePool, which falls back to
        // the first registered supertype; this stub's adapter does that search itself.
        return classes.indexOf(clazz);
    }

    @Override
    public Class<?> getClass(int index) {
        return classes.get(index);
    }

    @Override
    public ItemViewBinder<?, ?> getItemViewBinder(int index) {
        return binders.get(index);
    }

    @Override
    public Linker<?> getLinker(int index) {
        return linkers.get(index);
    }
}
