/*
 * Defines the contract between a member-selection screen and its presenter. The presenter loads
 * recent contacts and selectable contact-group entries, and it reports progress and results back
 * through the view callbacks.
 */
package com.nd.module_im.group.presenter;

import android.content.Context;

import com.nd.module_im.group.bean.ContactGroupItem;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.type.SearchType;

import java.util.List;

public interface ISelectMemeberPresenter {

    void quit();

    ///////
    // 得到最近联系人

    void loadRecentContact(SearchType st);

    ///////
    // 综合选择项

    void loadSelectContactItem();

    interface IView {
        Context getContext();
        void showPending();
        void dismissPending();
        void onLoadRecentContactSucs(List<? extends SearchItem> value);
        void onLoadRecentContactFaild(Throwable e);
        String getSelectContactItemFilter();
        void onLoadSelectContactItemSucs(List<ContactGroupItem> grouplist);
    }
}
