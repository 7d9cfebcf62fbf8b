/*
 * Defines the item contract that user info views consume: a type string, the display text, and
 * string constants for item types, overflow modes and mask shapes. The nested Builder takes an
 * existing item that must be a DBUserInfo and produces a new DBUserInfo. The new item copies every
 * field of the original except the text, which can be replaced.
 */
package com.nd.sdp.userinfoview.sdk.process;

import com.nd.sdp.userinfoview.sdk.internal.entity.DBUserInfo;

public interface UserInfoItem {

    String TYPE_AVATAR = "AVATAR";
    String TYPE_ICON = "ICON";
    String TYPE_NAME = "NAME";

    String TYPE_LABEL = "LABEL";
    String TYPE_BIRTHDAY = "BIRTHDAY";
    String TYPE_TEXT = "TEXT";
    String TYPE_MUL_TEXT = "MUL_TEXT";

    String TYPE_ICON_TEXT = "ICON_TEXT";

    /**
     * The OVERFLOW_ and MASK_ values share this interface with the TYPE_ values;
     * TYPE_ORG_USER_CODE is a type value even though it is listed among them.
     */
    String OVERFLOW_NONE = "NONE";
    String OVERFLOW_RESIZE = "RESIZE";
    String TYPE_ORG_USER_CODE = "ORG_USER_CODE";
    String MASK_CIRCLE = "circular";
    String MASK_FILLET = "fillet";

    String getType();

    String getText();

    /**
     * 用于修改某一个 item
     */
    public final class Builder {

        private final DBUserInfo mUserInfoItem;

        private String mText;

        public Builder(UserInfoItem item) {
            // instanceof is false for null, so a null item is rejected here as well.
            if (!(item instanceof DBUserInfo)) {
                throw new IllegalStateException("item must be an instance of DBUserInfo.");
            }
            mUserInfoItem = (DBUserInfo) item;
            // The text starts as the item's current text, so build() without setText yields a copy
            // with the same field values.
            mText = item.getText();

        }

        public Builder setText(String text) {
            // Null is accepted and passed unchanged into the rebuilt item.
            this.mText = text;
            return this;
        }

        /**
         * The wrapped DBUserInfo is never mutated; each call creates a separate object, with only
         * the text argument differing from the original's getters.
         */
        public UserInfoItem build() {
            //当前只支持修改部分字段
            return new DBUserInfo(mUserInfoItem.getMangoId(), mUserInfoItem.getErrorCode(),
                    mUserInfoItem.getOrder(), mUserInfoItem.getComponentKey(),
                    mUserInfoItem.getUid(), mUserInfoItem.getType(), mText,
                    mUserInfoItem.getDentryId(), mUserInfoItem.getFontSize(),
                    mUserInfoItem.getIconSize(),
                    mUserInfoItem.getFgColor(), mUserInfoItem.getBgColor(),
                    mUserInfoItem.getMask(), mUserInfoItem.isMono(),
                    mUserInfoItem.isAuto(), mUserInfoItem.getUpdatedTime(),
                    mUserInfoItem.getExtParamsString());
        }
    }

}
