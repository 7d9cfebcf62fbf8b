/*
 * Serves the agent search under its own source code, with header and footer resource ids of 0.
 * Every result list the parent search emits is passed through an AgentDisturbFilter built with
 * this provider.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.annotation.Keep;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;

@Keep
public class AgentNotificationProvider extends AgentProvider {
    public static final String AGENT_NOTIFICATION_PROVIDER = "im_agent_notification";

    public AgentNotificationProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSearchSourceCode() {
        return AGENT_NOTIFICATION_PROVIDER;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public Observable<List<SearchItem>> getSearchObservable(ISearchCondition condition) {
        // The parent's offset check still runs first. For an offset above 0 the filter receives
        // the parent's empty list, not a fresh search result.
        return super.getSearchObservable(condition)
                .map(new AgentDisturbFilter(this));
    }
}
