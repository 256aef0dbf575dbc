// Stand-in for MultiType 3.x's TypePool: the ordered table of (item class, binder, linker)
// entries; an entry's index is the adapter's view type.
package me.drakeet.multitype;

public interface TypePool {
    <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder, Linker<T> linker);

    int size();

    /** Index of the first entry registered for exactly this class, or -1. */
    int firstIndexOf(Class<?> clazz);

    Class<?> getClass(int index);

    ItemViewBinder<?, ?> getItemViewBinder(int index);

    Linker<?> getLinker(int index);
}
