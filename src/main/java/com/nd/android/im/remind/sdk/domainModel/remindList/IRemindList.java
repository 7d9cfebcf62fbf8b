package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.remind.IRemind;

import java.util.List;

import rx.Observable;

/**
 * A paged list of reminds of type T, read from the server or from the local database. The Sync
 * variants run on the calling thread and may return null.
 */
public interface IRemindList<T extends IRemind> {

    /**
     * 删除提醒记录
     *
     * @param pRemindID 提醒ID
     * @return 是否删除成功
     */
    public Observable<Boolean> delete(String pRemindID);

    /**
     * 从服务器获取提醒列表
     *
     * @param pOffset 偏移
     * @param pLimit  限制条数
     */
    public Observable<List<T>> getFromServer(int pOffset, int pLimit);


    /**
     * 从服务器获取提醒列表
     *
     * @param pOffset 偏移
     * @param pLimit  限制条数
     */
    public List<T> getFromServerSync(int pOffset, int pLimit) throws Exception;

    /**
     * 从本地数据库获取提醒列表
     *
     * @param pOffset 偏移
     * @param pLimit  限制条数
     */
    public Observable<List<T>> getFromDb(int pOffset, int pLimit);


    /**
     * 从本地数据库获取提醒列表
     *
     * @param pOffset 偏移
     * @param pLimit  限制条数
     */
    public List<T> getFromDbSync(int pOffset, int pLimit);
}
