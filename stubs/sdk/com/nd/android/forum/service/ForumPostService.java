// Stand-in for the forum SDK's post service: posts, search, praise and moderation on the forum server.
package com.nd.android.forum.service;

import android.net.Uri;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.post.ForumPraiseList;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

public class ForumPostService {

    private static String url(String path) {
        return ForumServiceFactory.host() + "v0.1/" + path;
    }

    private static long uid() {
        return UCManager.getInstance().getCurrentUser() == null ? 0
                : UCManager.getInstance().getCurrentUser().getUser().getUid();
    }

    public ForumPostInfo createPost(ForumPostInfo post) throws ResourceException {
        if (post.getUid() == 0) {
            post.setUid(uid());
        }
        return new ClientResource(url("posts")).post(post, ForumPostInfo.class);
    }

    public ForumPostInfo getPost(String postId) throws ResourceException {
        return new ClientResource(url("posts/" + Uri.encode(postId))).get(ForumPostInfo.class);
    }

    public void deletePost(String postId) throws ResourceException {
        new ClientResource(url("posts/" + Uri.encode(postId))).delete(Void.class);
    }

    /** posts whose text contains the key, a page from offset */
    public ForumPostItemList getPostListByKey(String key, int offset, int limit, boolean forceNet) throws ResourceException {
        return new ClientResource(url("posts/actions/search?key=" + Uri.encode(key == null ? "" : key)
                + "&offset=" + offset + "&limit=" + limit)).get(ForumPostItemList.class);
    }

    public ForumPostItemList getSectionPostList(String sectionId, int offset, int limit) throws ResourceException {
        return new ClientResource(url("sections/" + Uri.encode(sectionId) + "/posts?offset=" + offset
                + "&limit=" + limit)).get(ForumPostItemList.class);
    }

    public void praise(String postId) throws ResourceException {
        new ClientResource(url("posts/" + Uri.encode(postId) + "/praises?uid=" + uid())).post("{}", Void.class);
    }

    public void cancelPraise(String postId) throws ResourceException {
        new ClientResource(url("posts/" + Uri.encode(postId) + "/praises?uid=" + uid())).delete(Void.class);
    }

    public ForumPraiseList getPraiseList(String postId, int offset, int limit) throws ResourceException {
        return new ClientResource(url("posts/" + Uri.encode(postId) + "/praises?offset=" + offset + "&limit=" + limit))
                .get(ForumPraiseList.class);
    }

    /** sets a post's top or recommend flag */
    public ForumPostInfo setFlag(String postId, String flag, boolean value) throws ResourceException {
        return new ClientResource(url("posts/" + Uri.encode(postId) + "/" + flag + "?value=" + value))
                .put("{}", ForumPostInfo.class);
    }

    public void report(String postId, String reason) throws ResourceException {
        new ClientResource(url("posts/" + Uri.encode(postId) + "/reports?uid=" + uid()))
                .post("{\"reason\":" + org.json.JSONObject.quote(reason) + "}", Void.class);
    }
}
