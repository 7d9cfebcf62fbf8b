/*
 * Wraps a subclass's data items behind an optional full-width header. When a header is set it
 * takes adapter position 0, and every data position is shifted by one before it reaches the
 * subclass or the click listener. Subclasses report their item count and create and bind holders.
 * View types, header holders, click wiring and grid span sizes are handled here.
 */
package com.nd.module_emotionmall.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 适配器基类：可加一个头部（占满一行），子类只处理数据项；
 * onBindHolder 与点击回调里的位置都是数据位置（不含头部）
 */
public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MIN_VALUE marks the header; every data item reports type 0, so onCreateHolder always
     * receives 0.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    protected final Context mContext;
    private View mHeaderView;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int setItemCount();

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Rebuilds the whole list so the count and view types include the header; passing null removes
     * it.
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickLintener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a header and 5 data items this returns 6; without a header it returns 5.
        return setItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while one is set.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder just wraps the stored view; nothing is bound to it later.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 3 reaches the subclass as data position 2.
        onBindHolder(holder, position - headerCount());
        // The listener is checked at bind time, so a listener set later applies only to holders
        // bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from bind, so it stays
                    // correct after items move; NO_POSITION, for a holder being removed, is
                    // skipped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickLintener(v, adapterPosition - headerCount());
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is added only if a GridLayoutManager is already set when the adapter is
        // attached. The header then fills a whole row and each data item takes one span.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickLintener(View view, int position);
    }
}
