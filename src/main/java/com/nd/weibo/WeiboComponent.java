package com.nd.weibo;

import android.content.Context;

import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.activity.MicroblogHomePageActivity;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The weibo component (com.nd.social.weibo). At start it reads its properties into the PROPERTY_
 * fields the screens read and loads the weibo service's menu configuration. Pages: weiboDetailPage
 * (a microblog, by tweet_id) and weiboHomePage (a user's microblogs, by uid).
 */
public class WeiboComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.weibo";
    public static final String PAGE_DETAIL = "weiboDetailPage";
    public static final String PAGE_HOME = "weiboHomePage";

    /** detailRightButtonHide: no "more" button on the detail screen */
    public static boolean PROPERTY_DETAIL_RIGHT_BUTTON_HIDE = false;
    /** weibo_hide_visible_enable: microblogs hidden until rewarded */
    public static boolean PROPERTY_WEIBO_HIDE_VISIBLE_ENABLE = false;
    /** weibo_comment_sort_enable: comments can be sorted by hot or time */
    public static boolean PROPERTY_COMMENT_SORT_ENABLE = false;
    /** retweetFunctionHide: no forwarding */
    public static boolean PROPERTY_RETWEET_FUNCTION_HIDE = false;
    /** onClickAvatar: the page a user's avatar opens */
    public static String PROPERTY_ON_CLICK_AVATAR = "cmp://" + COMPONENT_ID + "/" + PAGE_HOME;
    /** weibo_share_weburl: the web address a shared microblog points at (${mid} is its id) */
    public static String PROPERTY_SHARE_WEBURL = "";

    @Override
    public void onInit() {
        PROPERTY_DETAIL_RIGHT_BUTTON_HIDE = "true".equals(getProperty("detailRightButtonHide", ""));
        PROPERTY_WEIBO_HIDE_VISIBLE_ENABLE = "true".equals(getProperty("weibo_hide_visible_enable", ""));
        PROPERTY_COMMENT_SORT_ENABLE = "true".equals(getProperty("weibo_comment_sort_enable", ""));
        PROPERTY_RETWEET_FUNCTION_HIDE = "true".equals(getProperty("retweetFunctionHide", ""));
        String avatarPage = getProperty("onClickAvatar", "");
        if (avatarPage != null && !avatarPage.isEmpty()) {
            PROPERTY_ON_CLICK_AVATAR = avatarPage;
        }
        PROPERTY_SHARE_WEBURL = getProperty("weibo_share_weburl", "");
    }

    @Override
    public void afterInit() {
        BottomMenuManager.INSTANCE.loadConfigAsync();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return null;
        }
        if (PAGE_DETAIL.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(MicroblogDetailActivity.class.getName());
        }
        if (PAGE_HOME.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(MicroblogHomePageActivity.class.getName());
        }
        return null;
    }
}
