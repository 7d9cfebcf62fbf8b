// Stand-in for the file-collection SDK: a folder or file of a shared space.
package com.nd.android.im.filecollection.sdk.domainModel.base;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import rx.Observable;

public interface ICSEntity {
    long getID();

    String getName();

    boolean isDir();

    IEntityBean getEntityBean();

    /** deletes the entry on the server, then from the local store */
    Observable<Boolean> delete();
}
