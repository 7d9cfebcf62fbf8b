/*
 * Reuses the public-service search, including its first-page-only rule, under its own source code
 * and with header and footer resource ids of 0. Each result list the parent emits is passed
 * through an EntPspDisturbFilter built with this provider.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.annotation.Keep;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;

@Keep
public class EntPspProvider extends PspProvider {
    public static final String ENT_PSP_PROVIDER = "im_ent_psp";

    public EntPspProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSearchSourceCode() {
        return ENT_PSP_PROVIDER;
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
        // For an offset above 0, the filter receives the parent's empty list.
        return super.getSearchObservable(condition)
                .map(new EntPspDisturbFilter(this));
    }
}
