/*
 * Searches organisation nodes in local mode, and the section is offered only while the org tree
 * component reports itself visible. The search stream comes from an OrgNodeSearchOnSubscribe given
 * this provider. The package-private getOrg resolves the current user's organisation. Each row
 * shows the node name and gets an OrgNodeClickListener that holds the node.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.search_v2.search_widget_provider.holder.OrgNodeViewHolder;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderSelector;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.List;

import rx.Observable;

@Keep
public class OrgNodeProvider implements ISearchProvider<OrgNode>, ISearchProviderSelector{
    public final static String ORGNODE_PROVIDER = "im_org_node";

    public OrgNodeProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSearchSourceCode() {
        return ORGNODE_PROVIDER;
    }

    @Override
    public Observable<List<OrgNode>> getSearchObservable(ISearchCondition searchCondition) {
        // Nothing is searched until the returned Observable is subscribed, because
        // Observable.create defers the work to the OnSubscribe.
        return Observable.create(new OrgNodeSearchOnSubscribe(this, searchCondition));
    }

    /**
     * First tries the organisation on the current user's User object, then the one on its user
     * info. Any exception along either chain, such as a missing current user, is printed and
     * treated as no organisation, so the result can be null.
     */
    final Organization getOrg() {
        Organization org;
        try{
            org = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
        }catch (Exception e) {
            org = null;
            e.printStackTrace();
        }

        // The second source is consulted only when the first one returned null or threw.
        if (org == null) {
            try {
                org = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return org;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_org;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_org_node;
    }

    @Override
    public int getItemViewType(OrgNode orgNode) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_chat_layout_searchwidget_org_item, parent, false);
        return new OrgNodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, OrgNode orgNode) {
        if (viewHolder instanceof OrgNodeViewHolder) {
            OrgNodeViewHolder orgNodeViewHolder = (OrgNodeViewHolder) viewHolder;
            String searchStr = orgNode.getNodeName();
            orgNodeViewHolder.nameView.setText(searchStr);
            // The listener is replaced on every bind, so a recycled row always opens the node it
            // currently shows.
            orgNodeViewHolder.itemView.setOnClickListener(new OrgNodeClickListener(this, orgNode));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String query) {
        return null;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The org tree visibility flag is read on every call, so the section follows changes to that
     * flag.
     */
    @Override
    public boolean isActive() {
        // 组织机构开启才返回组织机构模块
        return CompPage_OrgTree.getOrgTreeVisable();
    }
}
