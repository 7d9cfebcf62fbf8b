/*
 * Shares a microblog in two steps: execute first fires the app-wide share-menu event with a map
 * built from the microblog, then hands over to the inherited background call that counts the share
 * on the service. run keeps the microblog id and the new share count in fields, and notifyChanged
 * broadcasts those fields. So notifyChanged carries real values only after run has succeeded on
 * the same instance. Subclasses still supply onFinished.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;

/**
 * Shares the microblog: the share menu is asked for (event_socialshare_present_menu) with the
 * microblog's text, picture, web address (the weibo_share_weburl template) and detail page, and the
 * share is counted on the weibo service.
 */
public abstract class ShareAction extends MicroblogAction {
    private String microblogId;
    private int shared;

    @Override
    public void execute(Activity activity, MicroblogInfoExt info) {
        MapScriptable<String, Object> map = new MapScriptable<>();
        map.put("shareTitle", activity.getString(R.string.weibo_source_name));
        map.put("shareContent", info.getContent() == null ? "" : info.getContent());
        // The template's "${mid}" placeholder is replaced with the microblog id; an empty template
        // gives an empty web address.
        map.put("shareJumpWebURL", TextUtils.isEmpty(WeiboComponent.PROPERTY_SHARE_WEBURL) ? ""
                : WeiboComponent.PROPERTY_SHARE_WEBURL.replace("${mid}", info.getId()));
        map.put("shareJumpCmpURL", "cmp://" + WeiboComponent.COMPONENT_ID + "/" + WeiboComponent.PAGE_DETAIL + "?tweet_id=" + info.getId());
        if (info.getImages() != null && !info.getImages().isEmpty()) {
            // Only the first image is shared, at the 640 size.
            map.put("shareImgURL", CsManager.getDownCsUrlByRangeDen(info.getImages().get(0), CsManager.CS_FILE_SIZE.SIZE_640));
        }
        AppFactory.instance().triggerEvent(activity, "event_socialshare_present_menu", map);
        // The count request starts right after the menu is triggered; it does not wait for the
        // user to pick a target.
        super.execute(activity, info);
    }

    @Override
    protected void run(Activity activity, MicroblogInfoExt info) throws DaoException {
        microblogId = info.getId();
        shared = MicroblogManager.INSTANCE.getMicroblogInteractionService().share(info.getId()).getShared();
        // The new count is written into the caller's info as well as kept for the broadcast.
        info.getObjectCount().setShared(shared);
    }

    @Override
    public void notifyChanged(Context context) {
        MicroblogBroadcast.sendShareCountChanged(context, microblogId, shared, false);
    }
}
