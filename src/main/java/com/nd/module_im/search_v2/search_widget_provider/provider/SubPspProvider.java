/*
 * Variant of PspProvider that reports the code "im_sub_psp", shows no section header or footer,
 * and keeps only sub-type official accounts. It reuses the parent's search Observable and maps
 * each emitted list through SubAccountFilter, so every list the parent emits is filtered, not just
 * the first.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.annotation.Keep;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;

@Keep
public class SubPspProvider extends PspProvider {

    public static final String SUB_PSP_PROVIDER = "im_sub_psp";

    public SubPspProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSearchSourceCode() {
        return SUB_PSP_PROVIDER;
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
        return super.getSearchObservable(condition).map(new SubAccountFilter(this));
    }

}
