/*
 * Binds a paged list of users who praised a post to rows that show each user's avatar, display
 * name and praise time. getView inflates the row layout only when no row is offered for reuse, and
 * keeps the three child views in a holder tagged on that row. It then binds the PraiseUser at that
 * position from the base class's list.
 */
package com.nd.schoollife.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.mycontact.common.UserHelper;
import com.nd.schoollife.bussiness.bean.PraiseUser;
import com.nd.schoollife.common.util.TimeFormatter;
import com.nd.schoollife.ui.common.util.AvatarLoader;
import com.nd.schoollife.ui.common.view.CircleImageView;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import lib.dependency.nd.com.forumui.R;

public class PraiseListAdapter extends CommonPageCtrlAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    int selectedPosition = -1;

    public PraiseListAdapter(Context context, CommonPageInfo ap, Object iPib) {
        super(context, ap);
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id names a slot in the list rather than a
        // particular user.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means there is no row to reuse; otherwise the holder tagged on the
        // recycled row saves repeated findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.forum_post_praise_list_item, null);
            holder.headView = (CircleImageView) view.findViewById(R.id.civ_praise_head);
            holder.nameView = (TextView)view.findViewById(R.id.tv_praise_name);
            holder.timeView = (TextView)view.findViewById(R.id.tv_praise_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        PraiseUser pui = (PraiseUser)getList().get(pos);
        // Binding needs both an item and its user: the name comes from UserHelper and the avatar
        // is loaded by the user's uid.
        if(pui != null && pui.getUser() != null) {
            User user = pui.getUser();
            holder.nameView.setText(UserHelper.getUserDisplayName(user));
            CmtIrtInterAction action = pui.getInterAction();
            if(action != null) {
                // The operation time is turned into epoch milliseconds and formatted with this
                // context; with no interaction the time text is not set.
                holder.timeView.setText(TimeFormatter.format(context, action.getOpTime().getTime()));
            }
            AvatarLoader.load(user.getUid(), holder.headView);
        }
        return view;
    }

    @Override
    protected boolean isDuplicate(Object left, Object right) {
        // Both arguments are cast to PraiseUser, so the list must hold only that type.
        return isSameUser((PraiseUser)left, (PraiseUser)right);
    }

    /**
     * Returns false for every pair, so no two praise entries count as duplicates unless a subclass
     * overrides this to compare users.
     */
    protected boolean isSameUser(PraiseUser left, PraiseUser right) {
        return false;
    }

    private static class ViewHolder {
        CircleImageView headView;
        TextView nameView;
        TextView timeView;

        private ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
