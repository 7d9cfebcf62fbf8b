/*
 * Backs a RecyclerView list of items of type T with one extra footer row after the last item,
 * whose look follows a load state. getItemCount adds the footer only when the list is non-empty,
 * and getItemViewType marks the last position as type -1 and every other position as 0.
 * onBindViewHolder and onCreateViewHolder handle only the footer, so subclasses override both for
 * type 0 rows and call through for the footer. Changing the load state rebinds just the footer
 * row.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;

import java.util.ArrayList;

public class BirthdayWishesBaseLoadMoreAdapter<T> extends RecyclerView.Adapter{
    public static interface LoadMoreListener{};

    public Context context;
    private ArrayList<T> items;
    // 0: "load more" text, 1: loading progress, 2: footer content hidden
    private int loadState = 0;

    public BirthdayWishesBaseLoadMoreAdapter(Context context, ArrayList<T> items){
        this.context = context;
        this.items = items;
    }

    public int getLoadState(){ return loadState; }
    /**
     * Redraws only the last row, which is the footer whenever the list is non-empty; with an empty
     * list getItemCount is 0, so the index passed is -1.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The listener is only stored here, and the interface declares no methods of its own.
     */
    public BirthdayWishesBaseLoadMoreAdapter.LoadMoreListener loadMoreListener;
    public void setLoadMoreListener(BirthdayWishesBaseLoadMoreAdapter.LoadMoreListener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items give 6 rows, with indices 0 to 4 for items and 5 for the footer; a null
        // or empty list gives 0 rows, so the footer is not shown either.
        return items != null ? (!items.isEmpty() ? items.size() + 1 : 0): 0;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // With 5 items, position 5 gives -1 (footer) and positions 0 to 4 give 0 (item rows).
        return position + 1 == getItemCount() ? -1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the footer is bound here. Each case sets the visibility of both views, so a
        // recycled footer does not keep the look from its previous bind; a state other than 0, 1
        // or 2 leaves the views as they were.
        if (-1 == getItemViewType(position)) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            switch (getLoadState()) {
                case 0:
                    footerHolder.text.setText(R.string.birthdaywishes_sent_surprises_loadmore);
                    footerHolder.text.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
                case 1:
                    footerHolder.text.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    footerHolder.text.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder footViewHolder = null;
        // -1 is the footer view type; other types are created by subclasses
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_sent_surprises_list_item_footer, parent, false);
            footViewHolder = new FooterViewHolder(view);
        }
        return footViewHolder;
    }


    /**
     * Looks up the footer's text and progress views once at creation, so binding only switches
     * them.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            text = (TextView) view.findViewById(R.id.tv_item_birthdaywishes_sent_surprises_footer);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_item_birthdaywishes_sent_surprises_footer);
        }
    }
}
