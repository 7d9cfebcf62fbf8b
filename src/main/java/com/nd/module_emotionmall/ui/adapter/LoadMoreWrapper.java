package com.nd.module_emotionmall.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.module_emotionmall.R;

/**
 * 给列表加一个“加载更多”尾部：状态 0 可加载更多（尾部出现时请求下一页），1 加载中，
 * 2 没有更多数据，3 加载失败（点击尾部重试）
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int STATUS_MORE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_MORE = 2;
    public static final int STATUS_FAILED = 3;
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    private RecyclerView.Adapter mInnerAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mLoadStatus = STATUS_MORE;
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        setInnerAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        if (mInnerAdapter == adapter) {
            return;
        }
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(mObserver);
        notifyDataSetChanged();
    }

    public void setLoadStatus(int status) {
        mLoadStatus = status;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadStatus;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private boolean isFooter(int position) {
        return position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // no footer while the list is empty: the first page comes from the refresh
        return mInnerAdapter.getItemCount() == 0 ? 0 : mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        footer.setOnClickListener(null);
        switch (mLoadStatus) {
            case STATUS_NO_MORE:
                footer.setText(R.string.emotionmall_load_no_more);
                break;
            case STATUS_FAILED:
                footer.setText(R.string.emotionmall_load_failed);
                footer.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        requestMore();
                        if (mLoadStatus == STATUS_LOADING) {
                            ((TextView) v).setText(R.string.emotionmall_loading_more);
                            v.setOnClickListener(null);
                        }
                    }
                });
                break;
            case STATUS_LOADING:
                footer.setText(R.string.emotionmall_loading_more);
                break;
            default:
                footer.setText(R.string.emotionmall_loading_more);
                requestMore();
                break;
        }
    }

    private void requestMore() {
        if (mOnLoadMoreListener != null) {
            mLoadStatus = STATUS_LOADING;
            mOnLoadMoreListener.onLoadMoreRequested();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
