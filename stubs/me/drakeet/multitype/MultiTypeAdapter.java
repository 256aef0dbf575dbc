// Stand-in for MultiType 3.x's MultiTypeAdapter: a RecyclerView adapter that draws each item
// with the binder registered for the item's class (view type = index in the TypePool).
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<? extends Object> items;
    private final TypePool typePool;

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(List<? extends Object> items) {
        this(items, new MultiTypePool());
    }

    public MultiTypeAdapter(List<? extends Object> items, TypePool typePool) {
        this.items = items;
        this.typePool = typePool;
    }

    public List<? extends Object> getItems() {
        return items;
    }

    /** The adapter keeps this list (no copy); call notify* after changing it. */
    public void setItems(List<? extends Object> items) {
        this.items = items;
    }

    /** One binder for every item of clazz. */
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        typePool.register(clazz, binder, (position, item) -> 0);
    }

    /** Several binders for one class: register(clazz).to(b1, b2).withClassLinker(linker). */
    public <T> BinderChoice<T> register(Class<? extends T> clazz) {
        return new BinderChoice<>(clazz);
    }

    public final class BinderChoice<T> {
        private final Class<? extends T> clazz;
        private ItemViewBinder<T, ?>[] binders;

        private BinderChoice(Class<? extends T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        @SuppressWarnings("varargs")
        public final BinderChoice<T> to(ItemViewBinder<T, ?>... binders) {
            this.binders = binders.clone();
            return this;
        }

        /** Registers the binders; for each item the linker names the binder class to use. */
        public void withClassLinker(ClassLinker<T> linker) {
            for (ItemViewBinder<T, ?> binder : binders) {
                typePool.register(clazz, binder, (position, item) -> {
                    Class<?> chosen = linker.index(position, item);
                    for (int i = 0; i < binders.length; i++) {
                        if (binders[i].getClass() == chosen) {
                            return i;
                        }
                    }
                    throw new IllegalStateException(chosen + " is not among the binders given to to()");
                });
            }
        }

        /** Same, for Java lambdas that only look at the item. */
        public void withClassLinker(Function<T, Class<? extends ItemViewBinder<T, ?>>> linker) {
            withClassLinker((position, item) -> linker.apply(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int first = indexOfClass(item.getClass());
        Linker linker = typePool.getLinker(first);
        return first + linker.index(position, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return typePool.getItemViewBinder(viewType).onCreateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemViewBinder binder = typePool.getItemViewBinder(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(position), payloads);
    }

    /** Exact class first, else the first entry whose class is a supertype of the item's. */
    private int indexOfClass(Class<?> clazz) {
        int index = typePool.firstIndexOf(clazz);
        if (index != -1) {
            return index;
        }
        for (int i = 0; i < typePool.size(); i++) {
            if (typePool.getClass(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewBinder registered for " + clazz.getName());
    }
}
