/*
 * Lists received surprise statistics below a fixed header row. Row 0 is the header (view type 0)
 * and each later row shows one stats entry, so position p maps to entry p - 1. With no data the
 * count is 0, so the header is hidden as well. setData replaces the list and stores the user id
 * that is passed to each row's portraits view, but it does not notify the RecyclerView, so callers
 * must refresh the view after calling it.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseStats;
import com.nd.module_birthdaywishes.view.widget.BirthdayWishesPortraitsView;

import java.util.ArrayList;
import java.util.List;

public class BirthdayWishesReceivedSurprisesListAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<BirthdayWishesSurpriseStats> surpriseStats = new ArrayList<>();
    private String userId;

    public BirthdayWishesReceivedSurprisesListAdapter(Context context){
        this.context = context;
    }

    public void setData(List<BirthdayWishesSurpriseStats> surpriseStats, String userId){
        // Empties the previous list before taking the new one, which is kept by reference rather
        // than copied.
        if(this.surpriseStats != null)
            this.surpriseStats.clear();
        this.surpriseStats = surpriseStats;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        // Example: 3 entries give 4 rows, made of one header plus three item rows.
        return surpriseStats == null || surpriseStats.isEmpty() ? 0 : surpriseStats.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder has nothing to bind, so only item holders are filled.
        if (holder instanceof SurpriseItemViewHolder) {
            SurpriseItemViewHolder surpriseHolder = (SurpriseItemViewHolder)holder;
            if (!surpriseStats.isEmpty()){
                // position 0 is the header
                if(position > 0)
                    surpriseHolder.portraitsView.setSurpriseData(surpriseStats.get(position - 1), userId);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_received_surprises_list_item_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_received_surprises_list_item, parent, false);
            holder = new SurpriseItemViewHolder(view);
        }

        return holder;
    }

    /**
     * Wraps the portraits view that draws one stats entry.
     */
    class SurpriseItemViewHolder extends RecyclerView.ViewHolder {
        BirthdayWishesPortraitsView portraitsView;

        public SurpriseItemViewHolder(View itemView) {
            super(itemView);
            portraitsView = (BirthdayWishesPortraitsView) itemView.findViewById(R.id.recievedSurpriseItem);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
