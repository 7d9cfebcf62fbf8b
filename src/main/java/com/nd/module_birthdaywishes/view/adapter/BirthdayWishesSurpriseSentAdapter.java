/*
 * Drives a RecyclerView of sent surprises with an optional header at position 0 that shows task
 * details and the user name. The header flag, task and surprise list are set through setters that
 * do not notify, so the caller refreshes the adapter after changing them. View type 0 is the
 * header and type 1 is a surprise row. When the header is on, a row's list index is its adapter
 * position minus one.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseMakeContract;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTask;
import com.nd.module_birthdaywishes.view.adapter.item.BirthdayWishesSurpriseHeaderHolder;
import com.nd.module_birthdaywishes.view.adapter.item.BirthdayWishesSurpriseSentHolder;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

/**
 * 生日惊喜列表Adapter
 * <p/>
 */
public class BirthdayWishesSurpriseSentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BirthdayWishesSurpriseTask task;

    private ArrayList<BirthdayWishesSurprise> surprises = new ArrayList<>();

    private Context context;

    private SurpriseMakeContract contract;

    /**
     * When true, position 0 is the header and every surprise is shifted down by one.
     */
    private boolean hasHeader = false;

    private String userName;

    public BirthdayWishesSurpriseSentAdapter(Context context, String userName, SurpriseMakeContract contract) {
        super();
        this.context = context;
        this.userName  = userName;
        this.contract = contract;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setTask(BirthdayWishesSurpriseTask task) {
        this.task = task;
    }

    public void setSurprises(ArrayList<BirthdayWishesSurprise> surprises) {
        this.surprises = surprises;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public int getItemCount() {
        // With a header, 4 surprises give 5 rows and a null list gives 1. Without a header, the
        // counts are 4 and 0.
        return null == surprises ? (hasHeader ? 1 : 0) : (hasHeader ? surprises.size() + 1 : surprises.size());
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader && position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BirthdayWishesSurpriseSentHolder) {
            BirthdayWishesSurpriseSentHolder sentHolder = (BirthdayWishesSurpriseSentHolder) holder;
            if (null != surprises && surprises.size() > 0) {
                // Position 0 is the header, so the surprise for position p is at index p - 1.
                sentHolder.bind(surprises.get(position - 1), this.context, contract);
                // Rows before the last get a divider. With 3 surprises, positions 1 and 2 show
                // one, and position 3 does not set it.
                if (position < surprises.size()) {
                    sentHolder.setDividerVisible(true);
                }
            }
        } else if (holder instanceof BirthdayWishesSurpriseHeaderHolder) {
            BirthdayWishesSurpriseHeaderHolder headerHolder = (BirthdayWishesSurpriseHeaderHolder) holder;
            headerHolder.bind(this.context, task, userName);
            // The header label is shown only when at least one surprise exists.
            if (surprises != null && !surprises.isEmpty()) {
                headerHolder.setLabelVisible(true);
            } else {
                headerHolder.setLabelVisible(false);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        // Inflates from the parent's context rather than the stored one.
        if (hasHeader && viewType == 0) {
            // init header layout
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthdaywishes_header_surprise, parent,
                    false);
            holder = new BirthdayWishesSurpriseHeaderHolder(v);
        } else {
            // init surprise item layout
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthdaywishes_item_surprise_send_bless,
                    parent, false);
            holder = new BirthdayWishesSurpriseSentHolder(v);
        }
        return holder;
    }

}
