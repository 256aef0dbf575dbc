// Stand-in for MultiType 3.x's ClassLinker: like Linker, but names the binder class to use.
package me.drakeet.multitype;

public interface ClassLinker<T> {
    Class<? extends ItemViewBinder<T, ?>> index(int position, T item);
}
