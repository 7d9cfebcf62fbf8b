/*
 * Narrows official-account search results to those whose account type equals the value of
 * OfficialAccountType.TYPE_SUB, keeping input order. SubPspProvider maps its parent's results
 * through it.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.model.OfficialSearchItem;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

import rx.functions.Func1;

class SubAccountFilter implements Func1<List<SearchItem>, List<SearchItem>> {

    final SubPspProvider provider;

    SubAccountFilter(SubPspProvider subPspProvider) {
        this.provider = subPspProvider;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<SearchItem> call(List<SearchItem> arg) {
        return filter(arg);
    }

    public List<SearchItem> filter(List<SearchItem> arg) {
        // A null or empty list is returned as is.
        if (arg == null || arg.size() == 0) {
            return arg;
        } else {
            List<SearchItem> filterList = new ArrayList<>();
            for (SearchItem item : arg) {
                // Every item must be an OfficialSearchItem; otherwise this cast throws
                // ClassCastException, which reaches the search stream as an error.
                OfficialSearchItem officialItem = (OfficialSearchItem) item;
                if (OfficialAccountType.TYPE_SUB.getValue().equals(officialItem.getAccountType())) {
                    filterList.add(officialItem);
                }
            }
            return filterList;
        }
    }

}
