/*
 * Supplies rows for a paged list of posts, each drawn by a SubscribePostListItemView. The
 * constructors store display flags and identifiers. Each new item view receives the flags and
 * scopeId, and cmpId and scopeId are passed again on every bind. Two posts count as duplicates
 * when their main post ids are equal.
 */
package com.nd.schoollife.ui.post.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.common.util.log.AppLogger;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageInfo;
import com.nd.schoollife.ui.post.view.SubscribePostListItemView;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

public class SubscribePostListAdapter extends ActivePageCtrlAdapter {

    private boolean hideForumInfo = false;
    private boolean showTopAndRecommend = false;
    private String cmpId = null;
    private String scopeId = null;
    private boolean publicJudge = true;
    private InputContentViewManager inputContentManager;
    private final IGroupViewManager groupViewManager;

    public SubscribePostListAdapter(Activity ctx, ActivePageInfo ap, InputContentViewManager inputContentManager, boolean isNeedHideItemForumInfo, boolean isNeedTopAndRecommend, String cmpId, boolean publicJudge) {
        super(ctx,ap);
        this.inputContentManager = inputContentManager;
        this.hideForumInfo = isNeedHideItemForumInfo;
        this.showTopAndRecommend = isNeedTopAndRecommend;
        this.cmpId = cmpId;
        this.publicJudge = publicJudge;
        groupViewManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Same as the first constructor, but also stores scopeId, which the first leaves null.
     */
    public SubscribePostListAdapter(Activity ctx, ActivePageInfo ap, InputContentViewManager inputContentManager, boolean isNeedHideItemForumInfo, boolean isNeedTopAndRecommend, String cmpId, boolean publicJudge, String scopeid) {
        super(ctx,ap);
        this.inputContentManager = inputContentManager;
        this.hideForumInfo = isNeedHideItemForumInfo;
        this.showTopAndRecommend = isNeedTopAndRecommend;
        this.cmpId = cmpId;
        this.publicJudge = publicJudge;
        this.scopeId = scopeid;
        groupViewManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return getList()==null? 0 : getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item view's flags are fixed when it is built. Only position, post, cmpId and scopeId
        // are refreshed through fillValue when a row is reused.
        if (convertView==null) {
            convertView = new SubscribePostListItemView(mActivity, hideForumInfo, showTopAndRecommend, publicJudge, scopeId);
        }
        ((SubscribePostListItemView)convertView).fillValue(position, (PostInfoBean) getList().get(position), cmpId,scopeId);

        return convertView;
    }

    @Override
    protected boolean isDuplicate(Object left, Object right) {
        // Casts both items to PostInfoBean, so the list must hold only posts.
        return isSamePost((PostInfoBean) left, (PostInfoBean) right);
    }

    protected boolean isSamePost(PostInfoBean left, PostInfoBean right) {
        // Null on either side never matches; otherwise the main post id strings are compared with
        // equals. Each bean needs a main post with a non-null id, or this call throws.
        if(left != null && right != null && left.getMainPost().getId().equals(right.getMainPost().getId())) {
            // Logs the matched post id at debug level under TAG before reporting the duplicate.
            AppLogger.debug(TAG, "isDuplicate postId=" + left.getMainPost().getId());
            return true;
        }
        return false;
    }
}
