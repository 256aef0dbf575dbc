/*
 * A Set that forwards every operation to a set view built with Collections.newSetFromMap over a
 * MaxLruLinkedHashMap of the given size. Membership, iteration order and any dropping of elements
 * once that size is reached come from that map. Each method that has a PatchProxy check returns
 * the patched result when one is supported, and otherwise forwards to the delegate between
 * AppMethodBeat markers. copyToList and toReversedList give ArrayList snapshots in forward and
 * reverse iteration order for callers that need a list.
 */
package com.app.search.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.utils.MaxLruLinkedHashMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 * 最多能存放制定数量的set，该set十近十远的，多出来去掉早先的
 *
 * </pre>
 */
public class LruSet<E> implements Set<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only element state. It is assigned once in the constructor and never replaced,
     * so every method works on the same backing map.
     */
    private Set<E> delegate;

    public LruSet(int maxSize) {
        AppMethodBeat.i(7667);
        // newSetFromMap needs an empty map, which the fresh instance provides. Elements become the
        // map's keys and the view manages the values, so every size or eviction rule of the map
        // applies to this set.
        delegate = Collections.newSetFromMap(new MaxLruLinkedHashMap(maxSize));
        AppMethodBeat.o(7667);
    }

    /**
     * 取元素，并反向
     */
    public List<E> toReversedList() {
        // This is the same patch check as in the other methods: a supported result is returned as
        // is and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33836, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(7705);
        // The copy is taken first so that reversing it leaves the set's own order alone. For
        // example, a set iterating a, b, c returns [c, b, a] and still iterates a, b, c
        // afterwards.
        List<E> list = copyToList();
        Collections.reverse(list);
        AppMethodBeat.o(7705);
        return list;
    }

    @Override // java.util.Set
    public boolean add(E e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 33828, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7687);
        // For an element already present this returns false and the size stays the same, as
        // newSetFromMap only reports true when the key was new.
        boolean add = this.delegate.add(e);
        AppMethodBeat.o(7687);
        return add;
    }

    @Override // java.util.Set
    public boolean addAll(@NonNull Collection<? extends E> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 33831, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7697);
        // This returns true if at least one element of the collection was new. An empty collection
        // returns false and changes nothing.
        boolean addAll = this.delegate.addAll(collection);
        AppMethodBeat.o(7697);
        return addAll;
    }

    public List<E> copyToList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33835, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(7704);
        // The ArrayList constructor copies in iteration order. The list is a separate snapshot, so
        // later changes to it or to the set do not affect the other. An empty set gives an empty
        // list.
        List<E> arrayList = new ArrayList<>(this.delegate);
        AppMethodBeat.o(7704);
        return arrayList;
    }

    @Override // java.util.Set
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(7702);
        this.delegate.clear();
        AppMethodBeat.o(7702);
    }

    @Override // java.util.Set
    public boolean contains(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33825, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7674);
        boolean contains = this.delegate.contains(obj);
        AppMethodBeat.o(7674);
        return contains;
    }

    @Override // java.util.Set
    public boolean containsAll(@NonNull Collection<?> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 33830, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7693);
        boolean containsAll = this.delegate.containsAll(collection);
        AppMethodBeat.o(7693);
        return containsAll;
    }

    @Override // java.util.Set
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33824, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7673);
        // Comparing size with zero gives the same answer as asking the delegate whether it is
        // empty.
        boolean empty = this.delegate.size() == 0;
        AppMethodBeat.o(7673);
        return empty;
    }

    @Override // java.util.Set, java.lang.Iterable
    @NonNull
    public Iterator<E> iterator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33826, new Class[0], Iterator.class);
        if (proxy.isSupported) {
            return (Iterator) proxy.result;
        }
        AppMethodBeat.i(7681);
        // The iterator belongs to the delegate view, so calling remove on it also removes the
        // element from the backing map.
        Iterator<E> it = this.delegate.iterator();
        AppMethodBeat.o(7681);
        return it;
    }

    @Override // java.util.Set
    public boolean remove(@Nullable Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33829, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7691);
        boolean remove = this.delegate.remove(obj);
        AppMethodBeat.o(7691);
        return remove;
    }

    @Override // java.util.Set
    public boolean removeAll(@NonNull Collection<?> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 33833, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7701);
        boolean removeAll = this.delegate.removeAll(collection);
        AppMethodBeat.o(7701);
        return removeAll;
    }

    @Override // java.util.Set
    public boolean retainAll(@NonNull Collection<?> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 33832, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7698);
        // Every element not in the given collection is removed. The result is true only if the set
        // changed, so an empty argument clears a non-empty set and returns true.
        boolean retainAll = this.delegate.retainAll(collection);
        AppMethodBeat.o(7698);
        return retainAll;
    }

    @Override // java.util.Set
    public int size() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33823, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(7668);
        int size = this.delegate.size();
        AppMethodBeat.o(7668);
        return size;
    }

    @Override // java.util.Set
    public Object[] toArray() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33827, new Class[0], Object[].class);
        if (proxy.isSupported) {
            return (Object[]) proxy.result;
        }
        AppMethodBeat.i(7684);
        // This returns a new Object array in the delegate's iteration order, and writing to the
        // array does not change the set.
        Object[] array = this.delegate.toArray();
        AppMethodBeat.o(7684);
        return array;
    }

    @Override // java.util.Set
    public <T> T[] toArray(@Nullable T[] tArr) {
        return null;
    }
}
