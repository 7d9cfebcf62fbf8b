// Stand-in for the file-collection SDK's UI: the search of a shared space and the view it answers.
package com.nd.android.im.filecollection.ui.search.presenter;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.List;

public interface IBaseSearchPresenter {
    void searchByName(String name);

    /** files of a type (extension) */
    void searchByType(String type);

    void onDestroy();

    interface IView {
        void onSearchResult(ITenant tenant, List<IEntityBean> result);

        void onSearchFailed(Throwable error);
    }
}
