package com.nd.android.voteui;

import android.content.Context;

import com.nd.android.voteui.module.detail.view.VoteDetailActivity;
import com.nd.android.voteui.utils.PropertySp;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The vote component (com.nd.social.vote). At start it keeps its configured properties for the
 * screens (PropertySp); its page VoteDetail shows one vote.
 */
public class VoteComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.vote";
    public static final String PAGE_VOTE_DETAIL = "VoteDetail";
    /** the page parameter holding the vote's id */
    public static final String PARAM_VOTE_ID = "vote_id";
    /** the page parameter holding the id of the item the page may ask for (optional) */
    public static final String PARAM_ITEM_ID = "item_id";

    private static final String[] PROPERTIES = {"voteDetailShareUrl", "showItemListVoteDone", "thirdMobileHandlePage"};

    @Override
    public void onInit() {
        PropertySp sp = PropertySp.getInstance(getContext());
        for (String key : PROPERTIES) {
            sp.putString(key, getProperty(key, ""));
        }
    }

    /** the address of the detail page of a vote */
    public static String getDetailCmpUri(String voteId) {
        return "cmp://" + COMPONENT_ID + "/" + PAGE_VOTE_DETAIL + "?" + PARAM_VOTE_ID + "=" + voteId;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri != null && PAGE_VOTE_DETAIL.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(VoteDetailActivity.class.getName());
        }
        return null;
    }
}
