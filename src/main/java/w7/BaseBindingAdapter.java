package w7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are the view binding VB (the first type argument, inflated through its
 * static inflate(LayoutInflater, ViewGroup, boolean)) showing items of T; subclasses bind a row in
 * bindItem. Written in Java so that Kotlin callers reach the list both as a property and through
 * its setters (items / setItems, datas / setDatas ...).
 */
public abstract class BaseBindingAdapter<VB extends ViewBinding, T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EMPTY = -1;

    public interface OnItemClickListener<VB, T> {
        void onItemClick(View view, T data, int position, VB binding);
    }

    public static class BindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public BindingViewHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        BindingViewHolder(View view) {
            super(view);
            this.binding = null;
        }

        /** The row's binding (the post lists read it through this call). */
        public VB binding() {
            return binding;
        }
    }

    private List<T> items = new ArrayList<>();
    private Context context;
    private View emptyView;
    private OnItemClickListener<VB, T> onItemClickListener;

    public abstract void bindItem(VB binding, T data, int position);

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    /** Shows these items (null shows none). */
    public void setItems(List<? extends T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return items;
    }

    public void setDatas(List<T> datas) {
        setItems(datas);
    }

    public List<T> getDataList() {
        return items;
    }

    public void setList(List<T> list) {
        setItems(list);
    }

    public void refreshData(List<T> list) {
        setItems(list);
    }

    /** Appends the items, or replaces the list when refresh is true. */
    public void addData(List<T> list, boolean refresh) {
        if (refresh) {
            setItems(list);
        } else if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /** A page of items: the first page (refresh) replaces the list, a later one is appended. */
    public void submitData(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    public void setOnItemClickListener(OnItemClickListener<VB, T> listener) {
        this.onItemClickListener = listener;
    }

    public void setClickListener(OnItemClickListener<VB, T> listener) {
        setOnItemClickListener(listener);
    }

    /** The view shown while the list is empty. */
    public BaseBindingAdapter<VB, T> setEmptyView(View view) {
        this.emptyView = view;
        notifyDataSetChanged();
        return this;
    }

    private boolean showsEmpty() {
        return emptyView != null && items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        try {
            Class<?> bindingClass = bindingClass();
            VB binding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new BindingViewHolder<>(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the row of " + getClass().getName(), e);
        }
    }

    private Class<?> bindingClass() {
        Class<?> type = getClass();
        while (type != null) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException("No view binding type for " + getClass().getName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof BindingViewHolder)) return;
        BindingViewHolder<VB> holder = (BindingViewHolder<VB>) viewHolder;
        T item = items.get(position);
        bindItem(holder.binding, item, position);
        applyItemSize(holder.itemView);
        bindExtra(item, position, holder.binding);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, items.get(at), at, holder.binding);
            }
        });
        bindLongClick(holder);
    }

    /** The item click listener under the name the list screens give it. */
    public interface BindingClickListener<VB, T> extends OnItemClickListener<VB, T> {
        @Override
        default void onItemClick(View view, T data, int position, VB binding) {
            onBindingClick(view, data, position, binding);
        }

        default void onBindingClick(View view, T data, int position, VB binding) {
            onClick(view, data, position, binding);
        }

        default void onClick(View view, T data, int position, VB binding) {
        }
    }

    /** Called after bindItem: subclasses register the row's clickable child views here. */
    public void bindExtra(T data, int position, VB binding) {
        bindListeners(data, position, binding);
    }

    public void bindListeners(T data, int position, VB binding) {
        bindClickViews(data, position, binding);
    }

    /** A click on this child view of the row goes to the item click listener with the row's item. */
    public void setClick(View view, T data, int position, VB binding) {
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, data, position, binding);
        });
    }

    public void addClickView(View view, T data, int position, VB binding) {
        setClick(view, data, position, binding);
    }

    public void setClickListener(View view, T data, int position, VB binding) {
        setClick(view, data, position, binding);
    }

    public void setBindingClickListener(OnItemClickListener<VB, T> listener) {
        setOnItemClickListener(listener);
    }

    /** Row width in pixels, or a LayoutParams constant; 0 keeps the layout's own. */
    public int getItemWidth() {
        return 0;
    }

    /** Row height in pixels, or a LayoutParams constant; 0 keeps the layout's own. */
    public int getItemHeight() {
        return 0;
    }

    /** As a pager's getItemPosition: -2 (POSITION_NONE) asks for every page to be bound again. */
    public int getItemPosition() {
        return -1;
    }

    private void applyItemSize(View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null || (getItemWidth() == 0 && getItemHeight() == 0)) return;
        if (getItemWidth() != 0) params.width = getItemWidth();
        if (getItemHeight() != 0) params.height = getItemHeight();
        itemView.setLayoutParams(params);
    }

    public BaseBindingAdapter<VB, T> attach(View emptyView) {
        return setEmptyView(emptyView);
    }

    public List<T> getData() {
        return items;
    }

    public void setData(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    public void submitList(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    /** The row click listener as the message list writes it (onItemClicked). */
    public abstract static class ItemClickListener<VB, T> implements OnItemClickListener<VB, T> {
        public abstract void onItemClicked(View clickView, T data, int position, VB binding);

        @Override
        public void onItemClick(View view, T data, int position, VB binding) {
            onItemClicked(view, data, position, binding);
        }
    }

    /** A long press on a row; true consumes it. */
    public abstract static class ItemLongClickListener<VB, T> {
        public abstract boolean onItemLongClicked(View clickView, T data, int position, VB binding);
    }

    private ItemLongClickListener<VB, T> itemLongClickListener;

    /** The listener under the name the chat's album row gives it. */
    public void setItemClickListener(OnItemClickListener<VB, T> listener) {
        setOnItemClickListener(listener);
    }

    /** A subclass's own row kind (the chat rows name theirs); the adapter itself has one. */
    public int getLayoutType() {
        return 0;
    }

    /** The live screens' names: the item listener, the empty view, a page added (refresh: replacing). */
    public void setOnItemClick(OnItemClickListener<VB, T> listener) {
        setOnItemClickListener(listener);
    }

    public BaseBindingAdapter<VB, T> withEmptyView(View view) {
        return setEmptyView(view);
    }

    /** The viewers list's placeholder row (layout eu, the app's empty view) shown while there are none. */
    public BaseBindingAdapter<VB, T> addHeaderView(View view) {
        return setEmptyView(view);
    }

    public void dirty(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    public void setItems(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    public List<T> currentData() {
        return getItems();
    }

    public void replaceData(List<T> list) {
        setItems(list);
    }

    public void setData(List<T> list) {
        setItems(list);
    }

    public void setItemLongClickListener(ItemLongClickListener<VB, T> listener) {
        itemLongClickListener = listener;
    }

    private void bindLongClick(BindingViewHolder<VB> holder) {
        if (itemLongClickListener == null) return;
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            return at != RecyclerView.NO_POSITION && itemLongClickListener.onItemLongClicked(v, items.get(at), at, holder.binding);
        });
    }

    /** The view shown while the list is empty; returns this adapter. */
    public BaseBindingAdapter<VB, T> bindView(View emptyView) {
        return setEmptyView(emptyView);
    }

    /** Shows these items (the list is kept, so callers may change it and notify). */
    @SuppressWarnings("unchecked")
    public void setNewItems(List<? extends T> items) {
        this.items = items == null ? new ArrayList<>() : (List<T>) items;
        notifyDataSetChanged();
    }

    /** Drops the row at that position. */
    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    /** Shows these items in place of the list (refresh) or after it. */
    public void updateItems(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    /** The live list's forms: its footer (layout eu, the app's empty view), the game row replaced, a page added (refresh: replacing). */
    public BaseBindingAdapter<VB, T> withFooterView(View view) {
        return setEmptyView(view);
    }

    public void replaceItems(List<T> list) {
        setItems(list);
    }

    public void addItems(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    /** Called after bindItem (through bindListeners): the row's clickable child views, under the name the post rows use. */
    public void bindClickViews(T data, int position, VB binding) {
    }

    /** The post lists' names: a page shown (refresh: replacing the list), a row dropped. */
    public void updateData(List<T> list, boolean refresh) {
        addData(list, refresh);
    }

    public void removeAt(int position) {
        removeItem(position);
    }
}
