// Stand-in for MultiType 3.x's Linker: for a class registered with several binders, picks the
// binder (by its order of registration for that class) that draws one item.
package me.drakeet.multitype;

public interface Linker<T> {
    int index(int position, T item);
}
