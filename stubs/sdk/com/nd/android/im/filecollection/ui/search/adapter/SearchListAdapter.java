// Stand-in for the file-collection SDK's UI: the list of a shared space's entries (search results or
// a folder), with click and long-click callbacks.
package com.nd.android.im.filecollection.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.search.item.viewFactory.SearchViewFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemListener {
        void onItemClick(ICSEntity entity);

        void onItemLongClick(ICSEntity entity);
    }

    private final Context context;
    private final SearchViewFactory factory;
    private final List<ICSEntity> items = new ArrayList<>();
    private OnItemListener listener;

    public SearchListAdapter(Context context, SearchViewFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /** shows the entries as the factory's folder and file objects */
    public void setData(ITenant tenant, List<IEntityBean> beans) {
        items.clear();
        for (IEntityBean bean : beans) {
            items.add(factory.createEntity(context, bean, tenant));
        }
        notifyDataSetChanged();
    }

    public ICSEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(factory.createItemView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ICSEntity entity = items.get(position);
        factory.bind((TextView) holder.itemView, entity);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(entity);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(entity);
            }
            return true;
        });
    }
}
