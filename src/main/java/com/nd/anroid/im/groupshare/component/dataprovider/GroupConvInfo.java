package com.nd.anroid.im.groupshare.component.dataprovider;

/**
 * A group's conversation as the IM component tells it: its conversation id and group type.
 */
public class GroupConvInfo {
    private final String mConvID;
    private final int mGroupType;

    public GroupConvInfo(String convID, int groupType) {
        mConvID = convID;
        mGroupType = groupType;
    }

    public String getConvID() {
        return mConvID;
    }

    public int getGroupType() {
        return mGroupType;
    }
}
