// Stand-in for the user-info group view SDK's request: which user's block to show (uid, component,
// view type, extra params, default nickname) and the block to reuse.
package com.nd.sdp.userinfoview.group;

import android.content.Context;

import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import java.util.Map;

public class GroupRequestBuilder {
    int viewType;
    String componentId;
    long uid;
    Map<String, String> extraParam;
    Context context;
    DefaultNicknameBuilder nicknameBuilder;
    IUserInfoGroupView recycled;

    public GroupRequestBuilder setDefaultViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public GroupRequestBuilder setComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public GroupRequestBuilder setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public GroupRequestBuilder setExtraParam(Map<String, String> extraParam) {
        this.extraParam = extraParam;
        return this;
    }

    public GroupRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public GroupRequestBuilder setDefaultNicknameBuilder(DefaultNicknameBuilder nicknameBuilder) {
        this.nicknameBuilder = nicknameBuilder;
        return this;
    }

    public GroupRequestBuilder setRecycleUIV(IUserInfoGroupView view) {
        this.recycled = view;
        return this;
    }

    /** shows this request in the block it reuses */
    public void bindRecycled() {
        if (recycled instanceof UserNameGroupView) {
            ((UserNameGroupView) recycled).bind(this);
        }
    }
}
