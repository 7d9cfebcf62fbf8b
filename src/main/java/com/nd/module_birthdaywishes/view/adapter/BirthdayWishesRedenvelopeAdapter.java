/*
 * Lists received red envelope surprises, each row showing the sender's avatar and blessing text,
 * with the base adapter's load-more footer after the last entry. The same list is passed to the
 * base class, so the base class's row count and this class's indexing agree: position p is
 * surprise p, and the final position is the footer. Tapping a row opens the envelope through
 * RedenvelopeHelper. Tapping the avatar passes the sender's user id to BirthdayWishesComponent.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.component.BirthdayWishesComponent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.view.utils.RedenvelopeHelper;

import java.util.ArrayList;

public class BirthdayWishesRedenvelopeAdapter extends BirthdayWishesBaseLoadMoreAdapter{
    private ArrayList<BirthdayWishesSurprise> surprises;

    public BirthdayWishesRedenvelopeAdapter(Context context, ArrayList<BirthdayWishesSurprise> surprises){
        super(context, surprises);
        this.surprises = surprises;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base call binds the footer when this position is the footer and does nothing for
        // item rows, so this single call chain handles both kinds of row.
        super.onBindViewHolder(holder, position);

        if (0 == getItemViewType(position)) {
            RedenvelopeViewHolder viewHolder = (RedenvelopeViewHolder) holder;
            // No offset is needed because the footer comes after the items; null entries are
            // skipped.
            final BirthdayWishesSurprise surprise = surprises.get(position);
            if(surprise != null){
                AvatarImageLoader.getInstance().displayAvatar(surprise.getUser_id(), viewHolder.avatar);
                viewHolder.bless.setText(surprise.getContent().getText());
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The context used here is the base adapter's public field.
                        RedenvelopeHelper.openRedEnvelope(context, surprise);
                    }
                });
                viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BirthdayWishesComponent.notifyClickPortrait(context, surprise.getUser_id());
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 rows are inflated here, and the footer type (-1) is left to the base class.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_item_redenvelope_list, parent, false);
            holder = new BirthdayWishesRedenvelopeAdapter.RedenvelopeViewHolder(view);
        } else {
            holder =  super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Finds the row's views once, so that binding only sets content and listeners.
     */
    private class RedenvelopeViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private ImageView avatar;
        private TextView bless, status;

        public RedenvelopeViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            container = view.findViewById(R.id.fl_redenvelope_item_container);
            avatar = (ImageView) view.findViewById(R.id.iv_redenvelope_item_avatar);
            bless = (TextView) view.findViewById(R.id.tv_redenvelope_item_bless);
            status = (TextView) view.findViewById(R.id.tv_redenvelope_item_status);
        }
    }
}
