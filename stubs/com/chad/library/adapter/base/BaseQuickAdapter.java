/*
 * Stand-in for com.chad.library.adapter.base.BaseQuickAdapter from BaseRecyclerViewAdapterHelper
 * 2.x (com.github.CymChad), which the package registry here does not serve (only the different v4
 * API is). A RecyclerView adapter over a list: each item inflates the layout given to the
 * constructor and is bound by convert; item clicks go to the OnItemClickListener. Called members
 * only.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loadMoreEnded = false;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : mData.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW) {
            android.widget.FrameLayout box = new android.widget.FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(box);
        }
        return createBaseViewHolder(parent, layoutFor(viewType));
    }

    /** A holder on this layout, its item clicks going to the OnItemClickListener. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            // The empty row holds the layout set last (setEmptyView may change it).
            ViewGroup box = (ViewGroup) holder.itemView;
            if (!Integer.valueOf(emptyLayoutResId).equals(box.getTag())) {
                box.removeAllViews();
                LayoutInflater.from(mContext).inflate(emptyLayoutResId, box, true);
                box.setTag(emptyLayoutResId);
            }
            return;
        }
        askMoreAt(position);
        holder.setAdapter(this);
        convert(holder, mData.get(position));
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemChildClickListener onItemChildClickListener;

    /** Clicks on the child views a row registered with BaseViewHolder.addOnClickListener. */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /** The view type of an empty list's one row. */
    public static final int EMPTY_VIEW = 0x00000555;
    private int emptyLayoutResId;
    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The row layout of this view type. */
    protected int layoutFor(int viewType) {
        return mLayoutResId;
    }

    /** The layout shown as the only row while the list is empty. */
    public void setEmptyView(int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return emptyLayoutResId != 0 && mData.isEmpty();
    }

    public void addData(java.util.Collection<? extends T> data) {
        int start = mData.size();
        mData.addAll(data);
        if (start == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(start, data.size());
    }

    /** The child view of the row at this position, while the row is laid out; else null. */
    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) return null;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private boolean loadMoreEnded;

    /** Asks for the next page when the last row is bound, until loadMoreEnd. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    private void askMoreAt(int position) {
        if (loadMoreListener == null || loadingMore || loadMoreEnded || position != mData.size() - 1) return;
        loadingMore = true;
        RequestLoadMoreListener listener = loadMoreListener;
        if (mRecyclerView != null) mRecyclerView.post(listener::onLoadMoreRequested);
        else listener.onLoadMoreRequested();
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void loadMoreEnd(boolean gone) {
        loadingMore = false;
        loadMoreEnded = true;
    }

    public void loadMoreFail() {
        loadingMore = false;
    }

    public boolean isLoadMoreEnd() {
        return loadMoreEnded;
    }
    protected LayoutInflater mLayoutInflater;

    /** Header rows are not supported here: always 0. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Sets this adapter on [recyclerView] and keeps it for getViewByPosition. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void addData(int position, java.util.Collection<? extends T> data) {
        mData.addAll(position, data);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), data.size());
    }
}
