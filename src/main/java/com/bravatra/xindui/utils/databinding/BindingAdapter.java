package com.bravatra.xindui.utils.databinding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one data-binding row layout: each row's layout variable "item" (id 2)
 * is bound to its element before convert runs. The list passed in is kept by reference.
 */
public class BindingAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public BindingAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public BindingAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(BindingViewHolder.getDataBinding(mContext, mLayoutId, parent));
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, int position) {
        // Set before convert, so a row click handler set by a subclass takes precedence.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
        // 2 is the id of the layout's "item" variable
        holder.mBinding.setVariable(2, mDatas.get(position));
        holder.mBinding.executePendingBindings();
        convert(holder, mDatas.get(position), position);
    }

    /**
     * Called after the row's item is bound; subclasses fill in the rest.
     */
    protected void convert(BindingViewHolder holder, T item, int position) {
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void add(List<T> datas) {
        if (datas == null) return;
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void clearAndAdd(List<T> datas) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BindingViewHolder viewHolder, int position);
    }
}
