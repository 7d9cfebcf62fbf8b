/*
 * Describes an avatar image either by a dentry id or path string or by a user uid, plus a
 * requested pixel size. getUrl turns that into a download URL through CsManager or UCManager,
 * rounding the size up to a CS size bucket, and adds ext=webp on API 18 and above. getId, equals
 * and hashCode derive identity from the uid and image info only, and the fetcher uses getId as its
 * key.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import android.os.Build;

import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

import okhttp3.HttpUrl;

/**
 * dentry or uid
 */
public class DentryImage {
    private static final String TAG = "DentryImage";
    private final int mSize;
    /**
     * -1 means no uid was given; getUrl takes the dentry branch only when the uid is -1.
     */
    private long mUid = -1;
    /**
     * The "-1" default keeps image info non-null for uid-built instances, so equals, hashCode and
     * getId work on both kinds.
     */
    private String mImageInfo = "-1";

    /**
     * 根据 dentry 获取头像
     *
     * @param dentryId dentry
     * @param size     图片大小规格
     */
    public DentryImage(String dentryId, int size) {
        // Only the dentry constructor validates its input; null and "" both throw.
        if (EntStringUtil.isEmpty(dentryId)) {
            throw new UIVException("empty image info !!! ");
        }
        mImageInfo = dentryId;
        mSize = size;
    }

    /**
     * 根据 uid 获取头像
     *
     * @param uid  用户 uid
     * @param size 图片大小规格
     */
    public DentryImage(long uid, int size) {
        mUid = uid;
        mSize = size;
    }

    public String getUrl() {
        String url;
        if (mUid == -1) {
            //if image is url path, return it as is
            if (mImageInfo.contains("/")) {
                return mImageInfo;
            }
            url = CsManager.getDownCsUrlByRangeDen(mImageInfo, getCsSize(mSize));
        } else {
            url = getDisplayUri(mUid, mSize);
        }

        return tryAddExtWebP(url);
    }

    /**
     * @param url
     * @return 如果支持ext=webp的项目（cs服务）优先使用
     */
    private String tryAddExtWebP(String url) {
        //ext=webp在Android4.3以上支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            // setQueryParameter replaces any existing ext value instead of adding a second one.
            builder.setQueryParameter("ext", "webp");
            url = builder.build().toString();
        }
        return url;
    }

    public String getId() {
        // Example: uid 42 gives "42-1", while dentry "abc" gives "-1abc", so the two kinds cannot
        // collide.
        return String.valueOf(mUid) + mImageInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DentryImage that = (DentryImage) o;
        // mSize takes no part, so the same uid requested at 80 and at 240 compares equal and
        // shares an id.
        return mUid == that.mUid && mImageInfo.equals(that.mImageInfo);
    }

    @Override
    public int hashCode() {
        int result = (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + mImageInfo.hashCode();
        return result;
    }

    /**
     * @param uid  user uid
     * @param size 图片规格
     * @return 头像下载 url
     */
    private static String getDisplayUri(long uid, int size) {

        //小于0自动使用SIZE_80的图片
        CsManager.CS_FILE_SIZE csFileSize = getCsSize(size);

        // Stays false if the current-user lookup throws, which falls back to the UCManager avatar
        // URL.
        boolean isCurrentUser = false;
        try {
            isCurrentUser = (UCManager.getInstance().getCurrentUser().getUser().getUid() == uid);
        } catch (Exception e) {
            UserInfoViewDagger.instance.getUserInfoViewCmp().iLog().w(TAG, EntLog.getMessage(e), e);
        }
        // The signed-in user's own avatar comes from CsManager.getRealAvatar, and any other uid
        // comes from UCManager.getAvatarWithUid.
        String url = isCurrentUser ? CsManager.getRealAvatar(uid, null, csFileSize.getSize()) : UCManager.getInstance().getAvatarWithUid(uid, null, csFileSize.getSize());
        return url;
    }

    private static CsManager.CS_FILE_SIZE getCsSize(int size) {
        // Picks the first bucket from SIZE_80 upward whose getSize() is at least size, so zero and
        // negatives get SIZE_80 and anything above SIZE_640's size gets SIZE_960.
        return size <= CsManager.CS_FILE_SIZE.SIZE_80.getSize() ? CsManager.CS_FILE_SIZE.SIZE_80
                : size <= CsManager.CS_FILE_SIZE.SIZE_120.getSize() ? CsManager.CS_FILE_SIZE.SIZE_120
                : size <= CsManager.CS_FILE_SIZE.SIZE_240.getSize() ? CsManager.CS_FILE_SIZE.SIZE_240
                : size <= CsManager.CS_FILE_SIZE.SIZE_320.getSize() ? CsManager.CS_FILE_SIZE.SIZE_320
                : size <= CsManager.CS_FILE_SIZE.SIZE_480.getSize() ? CsManager.CS_FILE_SIZE.SIZE_480
                : size <= CsManager.CS_FILE_SIZE.SIZE_640.getSize() ? CsManager.CS_FILE_SIZE.SIZE_640
                : CsManager.CS_FILE_SIZE.SIZE_960;
    }
}
